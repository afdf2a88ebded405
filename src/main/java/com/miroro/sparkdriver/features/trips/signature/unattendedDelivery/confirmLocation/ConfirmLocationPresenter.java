/*
 * Presenter for a location confirmation view. It holds its dependencies, the task, trip and
 * address fields, and a string subject that is created once at construction.
 */
package com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation;

import app.trips.confirmlocation.sheet.ConfirmLocationView;
import app.trips.confirmlocation.sheet.ConfirmTaskDependencies;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmLocationPresenter extends LifecyclePresenter<ConfirmLocationView> {

    public final ConfirmTaskDependencies interactor;

    /**
     * task, trip and address start null until callers set them.
     */
    public Task task;
    public Trip trip;
    public String address;
    public PublishSubject<String> subject;

    public ConfirmLocationPresenter(ConfirmTaskDependencies confirmLocationInteractor) {
        super();
        Intrinsics.checkNotNullParameter(confirmLocationInteractor, "interactor");
        this.interactor = confirmLocationInteractor;
        // A PublishSubject delivers only the strings emitted after a subscriber joins; earlier
        // values are not replayed.
        PublishSubject<String> publishSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(publishSubject, "PublishSubject.create<String>()");
        this.subject = publishSubject;
    }
}
