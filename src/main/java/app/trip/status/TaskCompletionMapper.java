/*
 * Maps a BelnerelTrip to the result of posting DELIVERED task events, with REJECTED as the task
 * status, through the TripManager's status repository; unlike TaskStatusUpdateMapper, it changes
 * no trip status afterwards.
 */
package app.trip.status;

import com.miroro.sparkdriver.data.model.TaskEventStatusType;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.swift.belnerel.model.BelnerelTrip;

/**
 * Internal class to post DELIVERED task statuses for a trip
 */
public final class TaskCompletionMapper<T, R> implements io.reactivex.functions.Function {
    public final TripManager tripManager;

    public TaskCompletionMapper(TripManager tripManager) {
        this.tripManager = tripManager;
    }

    @Override
    public Object apply(Object o) {
        BelnerelTrip trip = (BelnerelTrip) o;
        return tripManager.sortCenterTaskStatusUseCase.postAllTaskStatuses(trip, TaskEventStatusType.DELIVERED, TaskStatusType.REJECTED);
    }
}
