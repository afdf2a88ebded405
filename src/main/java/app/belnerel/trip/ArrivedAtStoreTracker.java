/*
 * Sends the arrivedAtStore analytics event for its trip when run as an RxJava Action. An Action
 * takes no value, so it fits a completion callback.
 */
package app.belnerel.trip;

import androidx.annotation.NonNull;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.analytics.events.BaseAnalyticsEvents;

public final class ArrivedAtStoreTracker implements io.reactivex.functions.Action {

    @NonNull
    private final PickupDependencies dependencies;

    @NonNull
    private final BelnerelTrip trip;

    public ArrivedAtStoreTracker(@NonNull final PickupDependencies dependencies, @NonNull final BelnerelTrip trip) {
        this.dependencies = dependencies;
        this.trip = trip;
    }

    @Override
    public final void run() {
        // The event is built and sent by the same tracker, taken from the shared pickup
        // dependencies.
        BaseAnalyticsEvents analyticsEvents = dependencies.tripAnalyticsManager;
        analyticsEvents.sendEvent(analyticsEvents.buildBelnerelTripEvent(trip, "belnerelTrip", "arrivedAtStore"));
    }
}
