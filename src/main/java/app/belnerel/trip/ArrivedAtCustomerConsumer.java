/*
 * Sends an analytics event when the RxJava stream it subscribes to emits arrival at the customer's
 * location, tagging the event with the trip given at construction.
 */
package app.belnerel.trip;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Consumer;

public final class ArrivedAtCustomerConsumer implements Consumer<String> {
    @androidx.annotation.NonNull
    private final PickupDependencies dependencies;

    @androidx.annotation.NonNull
    private final BelnerelTrip trip;

    public ArrivedAtCustomerConsumer(@androidx.annotation.NonNull final PickupDependencies dependencies, @androidx.annotation.NonNull final BelnerelTrip trip) {
        this.dependencies = dependencies;
        this.trip = trip;
    }

    @Override
    public void accept(final String it) {
        // The emitted string is ignored. The same analytics object builds and sends the event,
        // labelled belnerelTrip and arrivedAtCustomersLocation.
        BaseAnalyticsEvents analyticsEvents = dependencies.tripAnalyticsManager;
        analyticsEvents.sendEvent(analyticsEvents.buildBelnerelTripEvent(trip, "belnerelTrip", "arrivedAtCustomersLocation"));
    }
}
