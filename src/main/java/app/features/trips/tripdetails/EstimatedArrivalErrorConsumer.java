package app.features.trips.tripdetails;

import app.analytics.events.TripEventLogger;

import com.miroro.sparkdriver.data.model.trip.Trip;

import r1.b.a0.d;

import t1.m.c.Intrinsics;

/**
 * Error side of the ETA request. It logs the failure as a trip error for the captured trip and
 * does nothing else.
 */
public final class EstimatedArrivalErrorConsumer<T> implements d {
    public final TripActionsInteractor $presenter;
    public final Trip $trip;

    public EstimatedArrivalErrorConsumer(TripActionsInteractor tripActionsInteractor, Trip trip) {
        this.$presenter = tripActionsInteractor;
        this.$trip = trip;
    }

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        TripEventLogger tripEventLogger = this.$presenter.tripAnalyticsManager;
        Intrinsics.d(th, "it");
        tripEventLogger.logTripError(this.$trip, th, "Error on get Eta");
    }
}
