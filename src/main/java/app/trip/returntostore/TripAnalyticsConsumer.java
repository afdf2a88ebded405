/*
 * Success handler for a return-to-store stream: it logs the returned-to-store event for the trip
 * captured at construction.
 */
package app.trip.returntostore;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class TripAnalyticsConsumer<T> implements Consumer<Trip> {
    public final ReturnToStoreDependencies dependencies;
    public final Trip trip;

    public TripAnalyticsConsumer(ReturnToStoreDependencies returnToStoreDependencies, Trip trip) {
        this.dependencies = returnToStoreDependencies;
        this.trip = trip;
    }

    @Override
    public void accept(Trip trip) {
        // The emitted trip is ignored and the captured one is logged.
        this.dependencies.tripAnalyticsManager.logReturnedToStore(this.trip);
    }
}
