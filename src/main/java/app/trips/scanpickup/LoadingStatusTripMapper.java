/*
 * Maps an emitted trip to the local task-status update for its trip id, so the next stage
 * continues with the trip once that update emits.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;

public final class LoadingStatusTripMapper<T, R> implements Function {
    public final ScanPickupDependencies dependencies;

    @Override
    public Object apply(Object o) {
        // The emitted item must be a Trip, and its id keys the update.
        Trip trip = (Trip) o;
        // Moves the trip's tasks to LOADING, then emits the trip itself
        return this.dependencies.taskRepository.localTaskData.updateTripTaskStatus(trip.getTripId(), TaskStatusType.LOADING).map(new TripIdToTripMapper<>(trip));
    }

    public LoadingStatusTripMapper(ScanPickupDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
