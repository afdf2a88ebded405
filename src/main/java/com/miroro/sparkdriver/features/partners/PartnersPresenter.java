/*
 * Holds the state for a partners screen: the interactor passed in, a subject of task-provider and
 * integer pairs created in the constructor, and an associated task providers field that stays null
 * until assigned.
 */
package com.miroro.sparkdriver.features.partners;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.partners.TaskProvider;
import com.miroro.sparkdriver.data.model.taskproviders.AssociatedTaskProviders;

import app.partners.fieldagent.PartnersInteractor;
import app.partners.fieldagent.PartnersView;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;

public final class PartnersPresenter extends LifecyclePresenter<PartnersView> {

    public final PartnersInteractor partnersInteractor;

    /**
     * The field is final, so every subscriber shares this one stream.
     */
    public final PublishSubject<Pair<TaskProvider, Integer>> taskProviderSubject;

    public AssociatedTaskProviders associatedTaskProviders;

    public PartnersPresenter(final PartnersInteractor partnersInteractor) {
        this.partnersInteractor = partnersInteractor;
        this.taskProviderSubject = PublishSubject.create();
    }

}
