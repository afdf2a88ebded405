package app.task.trip;

import com.miroro.sparkdriver.data.model.TaskStatusType;

import r1.b.t;
import r1.b.v;

import t1.m.c.Intrinsics;

public final class TripTaskStatusUpdater<T> implements v<String> {
    public final String tripId;

    public TripTaskStatusUpdater(TaskManager taskManager, TaskStatusType status, String tripId) {
        this.taskManager = taskManager;
        this.status = status;
        this.tripId = tripId;
    }

    @Override
    public final void a(t<String> emitter) {
        Intrinsics.e(emitter, "it");
        // Hands tripId to updateStatusForTask and emits tripId, not the status name as
        // updateTripTaskStatus does.
        this.taskManager.taskDataSource.updateStatusForTask(this.status, this.tripId);
        emitter.onSuccess(this.tripId);
    }

    public final TaskManager taskManager;
    public final TaskStatusType status;
}
