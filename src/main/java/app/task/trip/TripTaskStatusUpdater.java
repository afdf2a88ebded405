/*
 * Calls updateTaskStatus on the TaskDataSource with the status and the trip id, then emits the
 * trip id. TaskManager.updateTaskStatus calls the same data-source method with a task id in that
 * position.
 */
package app.task.trip;

import com.miroro.sparkdriver.data.model.TaskStatusType;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TripTaskStatusUpdater<T> implements SingleOnSubscribe<String> {
    public final String tripId;

    public TripTaskStatusUpdater(TaskManager taskManager, TaskStatusType status, String tripId) {
        this.taskManager = taskManager;
        this.status = status;
        this.tripId = tripId;
    }

    @Override
    public final void subscribe(SingleEmitter<String> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        this.taskManager.taskDataSource.updateTaskStatus(this.status, this.tripId);
        emitter.onSuccess(this.tripId);
    }

    public final TaskManager taskManager;
    public final TaskStatusType status;
}
