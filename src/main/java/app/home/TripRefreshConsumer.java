/*
 * Logs an arrived-at-store analytics event for each trip emitted, through the interactor's trip
 * event logger. The non-null check runs first, so a null trip throws before anything is logged.
 */
package app.home;

import app.analytics.events.TripEventLogger;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class TripRefreshConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomeTripsInteractor holder;

    public TripRefreshConsumer(HomeTripsInteractor homeTripsInteractor) {
        this.holder = homeTripsInteractor;
    }

    @Override
    public final void accept(Object o) {
        Trip trip = (Trip) o;
        TripEventLogger tripAnalyticsManager = this.holder.tripAnalyticsManager;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trip, "it");
        tripAnalyticsManager.logArrivedAtStore(trip);
    }
}
