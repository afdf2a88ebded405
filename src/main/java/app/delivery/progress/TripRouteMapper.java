/*
 * Maps a trip to a stream that fetches all of that trip's tasks by trip ID from the task
 * repository. Through TripWithTasksMapper, it then stores the tasks on the same trip and emits it.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.task.TaskRepository;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TripRouteMapper<T, R> implements Function<Trip, Object> {
    public final DeliveryDependencies dependencies;

    public TripRouteMapper(DeliveryDependencies deliveryDependencies) {
        this.dependencies = deliveryDependencies;
    }

    @Override
    public Object apply(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        TaskRepository taskRepository = this.dependencies.taskRepository;
        String tripId = trip.getTripId();
        // A null trip ID throws here, before any repository call is made.
        Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        return taskRepository.getAllTripTasks(tripId).map(new TripWithTasksMapper<>(trip));
    }
}
