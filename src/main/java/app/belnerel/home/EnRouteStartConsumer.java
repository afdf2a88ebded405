/*
 * On each emitted string, which it ignores, records an en-route-to-pickup event for the stored
 * trip through the event tracker in the shared dependencies.
 */
package app.belnerel.home;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Consumer;

public final class EnRouteStartConsumer<T> implements Consumer<String> {
    public final TripHomeDependencies dependencies;
    public final BelnerelTrip trip;

    public EnRouteStartConsumer(TripHomeDependencies tripHomeDependencies, BelnerelTrip belnerelTrip) {
        this.dependencies = tripHomeDependencies;
        this.trip = belnerelTrip;
    }

    @Override
    public final void accept(String str) {
        this.dependencies.tripAnalyticsManager.trackEnRouteToPickup(this.trip);
    }
}
