/*
 * Error consumer that logs a failure to move the trip to loading status against the captured trip,
 * through the trip analytics logger.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class LoadingStatusErrorTracker<T> implements Consumer {
    public final ScanPickupDependencies dependencies;
    public final Trip trip;

    @Override
    public void accept(Object o) {
        this.dependencies.tripAnalyticsManager.logTripError(this.trip, ((Throwable) o), "Error on setting trip status to loading");
    }

    public LoadingStatusErrorTracker(ScanPickupDependencies dependencies, Trip trip) {
        this.dependencies = dependencies;
        this.trip = trip;
    }
}
