/*
 * Loads a task by the captured trip's id, for use in an RxJava flatMap that follows a step
 * emitting a String. The incoming string is only null-checked and does not affect which task is
 * loaded. This matches the loading step inside dispatchTrip.
 */
package app.task;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.task.trip.TaskManager;

import kotlin.jvm.internal.Intrinsics;

public final class TripTasksFunction<T, R> implements io.reactivex.functions.Function {
    public final TaskRepository repository;
    public final Trip trip;

    public TripTasksFunction(TaskRepository taskRepository, Trip trip) {
        this.repository = taskRepository;
        this.trip = trip;
    }

    @Override
    public Object apply(Object value) {
        Intrinsics.checkNotNullParameter((String) value, "it");
        TaskManager taskManager = repository.localTaskData;
        String tripId = trip.getTripId();
        Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        return taskManager.loadTask(tripId);
    }
}
