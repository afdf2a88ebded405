/*
 * Mapper that ignores the emitted value and returns the task repository's dispatchTrip result for
 * the trip and location captured at construction, so dispatchTrip is called once per emitted
 * value.
 */
package app.trips.scanpickup;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;

public final class TripLocationUpdater<T, R> implements Function {
    public final ScanPickupDependencies dependencies;
    public final Trip trip;
    public final Location location;

    @Override
    public Object apply(Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "it");
        return this.dependencies.taskRepository.dispatchTrip(this.trip, this.location);
    }

    public TripLocationUpdater(ScanPickupDependencies dependencies, Trip trip, Location location) {
        this.dependencies = dependencies;
        this.trip = trip;
        this.location = location;
    }
}
