/*
 * Logs a failed RETURNED_TO_STORE update to trip analytics with a fixed message. The trip it
 * reports is the one the presenter held when the Done action ran, not a value from the failing
 * stream.
 */
package q.a.a.a.c.v1.associatereturns;

import app.analytics.events.TripEventLogger;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class ReturnedToStoreErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final AssociateReturnItemsInteractor interactor;
    /**
     * Taken from presenter.trip when the action was built, so a later trip update does not change
     * it.
     */
    public final Trip trip;

    public ReturnedToStoreErrorConsumer(AssociateReturnItemsInteractor associateReturnItemsInteractor, Trip trip2) {
        this.interactor = associateReturnItemsInteractor;
        this.trip = trip2;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TripEventLogger tripEventLogger = this.interactor.tripAnalyticsManager;
        Trip trip2 = this.trip;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripEventLogger.logTripError(trip2, throwable, "Error on returned to store");
    }
}
