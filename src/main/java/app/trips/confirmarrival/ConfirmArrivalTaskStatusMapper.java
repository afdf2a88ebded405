/*
 * Maps a trip to the task repository's Maybe for that trip's ARRIVED_AT_STORE task, looked up by
 * trip id. This lets an arrival stream chain on the stored task without keeping any state.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

public final class ConfirmArrivalTaskStatusMapper implements Function<Trip, Maybe<Task>> {
	public final ConfirmArrivalDependencies dependencies;

	public ConfirmArrivalTaskStatusMapper(ConfirmArrivalDependencies dependencies) {
		this.dependencies = dependencies;
	}

	@Override
	public Maybe<Task> apply(Trip trip) {
		return dependencies.taskRepository.getTaskWithType(trip.getTripId(), TaskStatusType.ARRIVED_AT_STORE);
	}
}
