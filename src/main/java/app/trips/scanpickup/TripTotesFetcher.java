/*
 * Mapper that ignores the emitted value and returns the task repository's tasks for the captured
 * trip's id, calling getTasksForTrip again for each emission.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.task.TaskRepository;
import io.reactivex.functions.Function;

public final class TripTotesFetcher<T, R> implements Function {
    public final ScanPickupDependencies dependencies;
    public final Trip trip;

    @Override
    public Object apply(Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "it");
        TaskRepository taskRepository = this.dependencies.taskRepository;
        String tripId = this.trip.getTripId();
        // A null trip id throws before the repository is queried.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        return taskRepository.getTasksForTrip(tripId);
    }

    public TripTotesFetcher(ScanPickupDependencies dependencies, Trip trip) {
        this.dependencies = dependencies;
        this.trip = trip;
    }
}
