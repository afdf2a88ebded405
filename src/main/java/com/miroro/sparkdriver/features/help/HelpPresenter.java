package com.miroro.sparkdriver.features.help;

import app.canceltrip.HelpDependencies;
import app.canceltrip.HelpOption;
import app.canceltrip.HelpPresenterView;
import app.canceltrip.ScreenTexts;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.reason.RejectActionType;

import io.reactivex.subjects.PublishSubject;

/**
 * Presenter for the help screen; it holds loading, pending-reason and error state.
 */
public final class HelpPresenter extends LifecyclePresenter<HelpPresenterView> {
    public PublishSubject<HelpOption> eventSubject;
    public boolean isLoading;
    public boolean hasPendingReason;
    public String errorMessage;
    public RejectActionType rejectActionType;
    public ScreenTexts helpInteractor;

    public HelpPresenter(HelpDependencies interactor) {
        super();
        // A PublishSubject only delivers to observers subscribed at the time of emission.
        eventSubject = PublishSubject.create();
        // Starts with no reject action chosen.
        rejectActionType = RejectActionType.REJECT_TYPE_NONE;
    }
}
