/*
 * Logs a trip error with the message "Error on returning tasks" when the task stream fails. It
 * only sees task-update failures, because a failed status update ends the chain before the task
 * stream starts.
 */
package app.returnitems.presenter;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TripReturnErrorConsumer<T> implements Consumer {
    public final ReturnItemsInteractor interactor;
    public final Trip trip;

    public TripReturnErrorConsumer(ReturnItemsInteractor interactor, Trip trip) {
        this.interactor = interactor;
        this.trip = trip;
    }

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        TripEventLogger tripAnalyticsManager = this.interactor.tripAnalyticsManager2;
        Trip trip = this.trip;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        tripAnalyticsManager.logTripError(trip, it, "Error on returning tasks");
    }
}
