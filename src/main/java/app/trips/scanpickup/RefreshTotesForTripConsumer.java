/*
 * Consumer that sends a refreshTotesForTrip analytics event for the captured trip each time it is
 * called, ignoring the emitted item.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Consumer;

public final class RefreshTotesForTripConsumer<T> implements Consumer {
    public final ScanPickupDependencies dependencies;
    public final Trip trip;
    public final boolean forced;

    @Override
    public void accept(Object o) {
        BaseAnalyticsEvents analytics = this.dependencies.tripAnalyticsManager;
        anivia.tracker.core.AnalyticsEvent event = analytics.buildTripEvent(this.trip, "trip", "refreshTotesForTrip");
        // The flag given at construction is added to the event params before sending, so every
        // event from this instance carries the same value.
        event.params.put("forced", this.forced);
        analytics.sendEvent(event);
    }

    public RefreshTotesForTripConsumer(ScanPickupDependencies dependencies, Trip trip, boolean forced) {
        this.dependencies = dependencies;
        this.trip = trip;
        this.forced = forced;
    }
}
