/*
 * RxJava error consumer for the confirm-arrival-at-store step. It records each failure against the
 * trip it was built with, through the trip analytics logger held by the interactor.
 */
package app.home;

import app.analytics.events.TripEventLogger;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class ArrivalConfirmErrorHandler<T> implements io.reactivex.functions.Consumer {
    public final HomeTripsInteractor holder;
    public final Trip trip;

    public ArrivalConfirmErrorHandler(HomeTripsInteractor homeTripsInteractor, Trip trip2) {
        this.holder = homeTripsInteractor;
        this.trip = trip2;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TripEventLogger tripAnalyticsManager = this.holder.tripAnalyticsManager;
        Trip trip2 = this.trip;
        // The Kotlin non-null check runs before logging, so a null error fails here under the name
        // "it" and nothing is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripAnalyticsManager.logTripError(trip2, throwable, "Error on confirm arrival at store");
    }
}
