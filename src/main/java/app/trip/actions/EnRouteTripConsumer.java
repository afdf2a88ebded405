/*
 * Success consumer that logs an "enRouteToStore" trip event for the trip the stream emits, through
 * the logger's static helper with the presenter's logger passed in.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EnRouteTripConsumer<T> implements Consumer {
    public final TripActions presenter;

    public EnRouteTripConsumer(TripActions tripActions) {
        this.presenter = tripActions;
    }

    @Override
    public void accept(Object o) {
        Trip trip = (Trip) o;
        TripEventLogger tripEventLogger = this.presenter.tripAnalyticsManager;
        // A null trip throws before logging.
        Intrinsics.checkNotNullExpressionValue(trip, "it");
        TripEventLogger.logTripEventDefault(tripEventLogger, trip, "enRouteToStore", null, null, 12, null);
    }
}
