/*
 * Used inside flatMap on the current trip. It fetches every task of that trip by the trip's id,
 * sets those tasks on the trip, and emits the same trip object.
 */
package app.trip.deliverynext;

import app.task.TaskRepository;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TripFetchMapper<T, R> implements Function {
    public final DeliveryNextTaskDependencies deps;


    @Override
    public Object apply(Object o) {
        Trip trip = (Trip) o;
        Intrinsics.checkNotNullParameter(trip, "trip");
        TaskRepository taskRepository = this.deps.taskRepository;
        String tripId = trip.getTripId();
        Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        // Returns the inner request, which flatMap subscribes to. Its result is the trip with its
        // tasks set.
        return taskRepository.getAllTripTasks(tripId).map(new TripWithTasksMapper<>(trip));
    }

    public TripFetchMapper(DeliveryNextTaskDependencies deps) {
        this.deps = deps;
    }
}
