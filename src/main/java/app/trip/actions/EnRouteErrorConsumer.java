/*
 * Error consumer that logs a failure to set the associate en route to store as a trip error for
 * the trip given at construction; it only logs, with no retry or UI change.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EnRouteErrorConsumer<T> implements Consumer {
    public final TripActions presenter;
    public final Trip trip;

    public EnRouteErrorConsumer(TripActions tripActions, Trip trip) {
        this.presenter = tripActions;
        this.trip = trip;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TripEventLogger tripEventLogger = this.presenter.tripAnalyticsManager;
        Trip trip = this.trip;
        // A null throwable throws here.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripEventLogger.logTripError(trip, throwable, "Error on setting associate en route to store");
    }
}
