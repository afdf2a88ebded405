package app.trip.deliverydetails;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import t1.m.c.k;

/**
 * Logs a failed task rejection as a trip error. The message ends with the captured trip's id, as
 * "Error on rejecting task for trip:" plus the id.
 */
public final class ReturnTaskErrorConsumer<T> implements r1.b.a0.d {
    public final ReturnsDependencies $dependencies;
    public final Trip $trip;

    public ReturnTaskErrorConsumer(ReturnsDependencies returnsDependencies, Trip trip) {
        this.$dependencies = returnsDependencies;
        this.$trip = trip;
    }

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        TripEventLogger tripAnalyticsManager = this.$dependencies.tripAnalyticsManager;
        Trip trip = this.$trip;
        k.d(th, "it");
        tripAnalyticsManager.logTripError(trip, th, "Error on rejecting task for trip:" + this.$trip.getTripId());
    }
}
