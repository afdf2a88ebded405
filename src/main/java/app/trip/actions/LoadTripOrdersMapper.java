/*
 * Given a Trip, loads all tasks for its trip id from the captured TripActions' task repository. It
 * then maps the result through AttachOrdersToTripMapper, so the emitted value is the same trip
 * with its delivery tasks filled in.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.task.TaskRepository;

import io.reactivex.functions.Function;

public final class LoadTripOrdersMapper<T, R> implements Function {
    public final TripActions this$0;

    public LoadTripOrdersMapper(TripActions tripActions) {
        this.this$0 = tripActions;
    }

    @Override
    public Object apply(Object o) {
        Trip trip = (Trip) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        TaskRepository taskRepository = this.this$0.taskRepository;
        String tripId = trip.getTripId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        // Returns the repository's stream, not a Trip, so the caller must flatten it to get the
        // trip.
        return taskRepository.getAllTripTasks(tripId).map(new AttachOrdersToTripMapper<>(trip));
    }
}
