package app.trip.status;

import com.miroro.sparkdriver.data.model.TaskEventStatusType;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;

/**
 * Class to post task statuses and then update trip status for the particular trip
 */
public final class TaskStatusUpdateMapper<T, R> implements io.reactivex.functions.Function {
    public final TripManager tripManager;
    public final TripStatus tripStatus;
    public final TaskEventStatusType eventType;
    public final TaskStatusType taskStatus;

    public TaskStatusUpdateMapper(TripManager tripManager, TaskEventStatusType eventType, TaskStatusType taskStatus, TripStatus tripStatus) {
        this.tripManager = tripManager;
        this.eventType = eventType;
        this.taskStatus = taskStatus;
        this.tripStatus = tripStatus;
    }

    @Override
    public Object apply(Object o) {
        // Input must be a BelnerelTrip, or the cast throws.
        BelnerelTrip belnerelTrip = (BelnerelTrip) o;
        // Task statuses are posted for this trip. The same trip goes to TripStatusUpdater, which
        // syncs tripStatus locally and sends the analytics event.
        return this.tripManager.sortCenterTaskStatusUseCase.postAllTaskStatuses(belnerelTrip, this.eventType, this.taskStatus).doOnSuccess(new TripStatusUpdater<>(this, belnerelTrip));
    }
}
