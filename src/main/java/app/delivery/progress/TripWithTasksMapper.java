/*
 * Attaches a fetched task list to the trip this mapper was built with by calling setDeliveryTasks,
 * then returns that same Trip object, so the trip is changed in place rather than copied.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TripWithTasksMapper<T, R> implements Function<List<Task>, Trip> {
    public final Trip trip;

    public TripWithTasksMapper(Trip trip) {
        this.trip = trip;
    }

    @Override
    public Trip apply(List<Task> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Trip trip = this.trip;
        Intrinsics.checkNotNullExpressionValue(trip, "trip");
        trip.setDeliveryTasks(it);
        return this.trip;
    }
}
