/*
 * Consumer that logs a start-delivery analytics event for each emitted task, paired with the trip
 * captured at construction. Emitted items must be Task instances.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class TaskAnalyticsTracker<T> implements Consumer {
    public final ScanPickupDependencies dependencies;
    public final Trip trip;

    @Override
    public void accept(Object o) {
        this.dependencies.tripAnalyticsManager.logStartDelivery(((Task) o), this.trip);
    }

    public TaskAnalyticsTracker(ScanPickupDependencies dependencies, Trip trip) {
        this.dependencies = dependencies;
        this.trip = trip;
    }
}
