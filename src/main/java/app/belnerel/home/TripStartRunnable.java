/*
 * Each time it runs, records an en-route-to-pickup event for the stored trip through the shared
 * event tracker. Unlike EnRouteStartConsumer, it takes no emitted value.
 */
package app.belnerel.home;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Action;

public final class TripStartRunnable implements Action {
    public final TripHomeDependencies dependencies;
    public final BelnerelTrip trip;

    public TripStartRunnable(TripHomeDependencies tripHomeDependencies, BelnerelTrip belnerelTrip) {
        this.dependencies = tripHomeDependencies;
        this.trip = belnerelTrip;
    }

    @Override
    public final void run() {
        this.dependencies.tripAnalyticsManager.trackEnRouteToPickup(this.trip);
    }
}
