package app.features.trips.tripdetails;

import app.analytics.events.TripEventLogger;

import com.miroro.sparkdriver.data.model.trip.Trip;

import r1.b.a0.d;

import t1.m.c.Intrinsics;

/**
 * Logs a failed en-route-to-pickup update as a trip error. It uses the trip captured at
 * construction, since the error carries no trip.
 */
public final class EnRouteToPickupErrorConsumer<T> implements d {
    public final TripActionsInteractor $presenter;
    public final Trip $trip;

    public EnRouteToPickupErrorConsumer(TripActionsInteractor tripActionsInteractor, Trip trip) {
        this.$presenter = tripActionsInteractor;
        this.$trip = trip;
    }

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        TripEventLogger tripEventLogger = this.$presenter.tripAnalyticsManager;
        Intrinsics.d(th, "it");
        tripEventLogger.logTripError(this.$trip, th, "Error on en route to pickup");
    }
}
