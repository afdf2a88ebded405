/*
 * Success consumer that records a loading trip event through the trip analytics logger for each
 * emitted trip.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;

public final class LoadingStatusTracker<T> implements Consumer {
    public final ScanPickupDependencies dependencies;

    @Override
    public void accept(Object o) {
        Trip trip = (Trip) o;
        TripEventLogger analytics = this.dependencies.tripAnalyticsManager;
        // A null emission throws here, before any event is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trip, "it");
        TripEventLogger.logTripEventDefault(analytics, trip, "loading", null, null, 12, null);
    }

    public LoadingStatusTracker(ScanPickupDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
