/*
 * Zip combiner that attaches a loaded task list to a fixed trip and pairs that trip with a driver.
 */
package app.trips.complete;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import app.trips.pickup.trip.TripWithDriver;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

public final class TripWithDriverCombiner<T1, T2, R> implements BiFunction {
    public final Trip trip;

    public TripWithDriverCombiner(Trip trip) {
        this.trip = trip;
    }

    @Override
    public Object apply(Object t1, Object t2) {
        // The first value must be the task list and the second the driver, matching the zip source
        // order; swapped values throw ClassCastException.
        List tasks = (List) t1;
        Driver driver = (Driver) t2;
        Intrinsics.checkNotNullParameter(tasks, "tasks");
        Intrinsics.checkNotNullParameter(driver, "driver");
        Trip trip = this.trip;
        Intrinsics.checkNotNullExpressionValue(trip, "trip");
        // Mutates the trip held here, which is the same instance given to the constructor, so the
        // caller's Trip object now carries these tasks as its delivery tasks.
        trip.setDeliveryTasks(tasks);
        Trip trip2 = this.trip;
        Intrinsics.checkNotNullExpressionValue(trip2, "trip");
        return new TripWithDriver(trip2, driver);
    }
}
