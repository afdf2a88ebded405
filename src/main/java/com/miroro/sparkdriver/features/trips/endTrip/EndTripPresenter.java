/*
 * Finishes a trip for an EndTripView. completeTrip subscribes to a Completable on the IO scheduler
 * and observes it on the main scheduler. When it completes, the stored trip's id goes to
 * onTripCompleted if the view is an AlneZaView. A failure is logged under this presenter's tag
 * with a fixed message, and the subscription goes to addDisposable.
 */
package com.miroro.sparkdriver.features.trips.endTrip;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.util2.RxTransformers;
import app.trips.complete.AlneZaView;
import features.trips.endtrip.view.EndTripInteractor;
import features.trips.endtrip.view.EndTripView;
import app.location.DriverAvailabilityChecker;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EndTripPresenter extends LifecyclePresenter<EndTripView> {

    public final EndTripInteractor endTripInteractor;

    public final DriverAvailabilityChecker trackingInteractor;

    public Trip trip;
    public Driver driver;

    public String tripId;
    public String storeName;


    public EndTripPresenter(EndTripInteractor interactor, DriverAvailabilityChecker trackingInteractor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(trackingInteractor, "trackingInteractor");
        endTripInteractor = interactor;
        this.trackingInteractor = trackingInteractor;

    }

    /**
     * The caller supplies the Completable; the trip field must be set before it completes, because
     * the completion callback reads trip.getTripId() with no null check on trip.
     */
    public final void completeTrip(Completable onAlneZa){
        addDisposable(onAlneZa.subscribeOn(RxTransformers.IO_SCHEDULER).observeOn(RxTransformers.MAIN_SCHEDULER).subscribe(new Action() {
            @Override
            public final void run() {
                // A null view casts without error and is skipped. A non-null view that is not a
                // AlneZaView throws ClassCastException.
                AlneZaView v = (AlneZaView) view;
                if (v != null) {
                    // checkNotNullExpressionValue fails fast if getTripId returns null, so
                    // onTripCompleted never receives a null id.
                    String tripId = trip.getTripId();
                    Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
                    v.onTripCompleted(tripId);
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                // The raw Consumer receives an Object, which is cast to the Throwable that RxJava
                // passes to the error callback.
                Throwable it = (Throwable) o;
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(EndTripPresenter.this), it, "Something went wrong on complete the trip");
            }
        }));
    }


}
