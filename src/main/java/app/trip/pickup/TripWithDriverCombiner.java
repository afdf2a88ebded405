/*
 * Zip combiner that stores the loaded task list on the captured trip, then pairs that trip with
 * the driver in a new TripWithDriver.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.trips.pickup.trip.TripWithDriver;

import java.util.List;

public final class TripWithDriverCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction {
    public final Trip trip;

    public TripWithDriverCombiner(Trip trip) {
        this.trip = trip;
    }

    @Override
    public final Object apply(Object o, Object o1) {
        List tasks = (List) o;
        Driver driver = (Driver) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tasks, "tasks");
        // Both inputs are null-checked before the trip is changed, so a null input leaves the
        // trip's tasks as they were.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        Trip trip = this.trip;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trip, "trip");
        // Replaces the delivery tasks on the captured trip itself, not on a copy.
        trip.setDeliveryTasks(tasks);
        Trip trip2 = this.trip;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trip2, "trip");
        return new TripWithDriver(trip2, driver);
    }
}
