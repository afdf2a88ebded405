package app.task.trip;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Emits true while the trip whose id is passed in still has a task to deliver (getNextTaskForTrip).
 */
public final class TaskExistsChecker<T> implements SingleOnSubscribe<Boolean> {
    public final String taskId;

    public TaskExistsChecker(TaskManager taskManager, String taskId) {
        this.taskManager = taskManager;
        this.taskId = taskId;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        emitter.onSuccess(Boolean.valueOf(this.taskManager.taskDataSource.getNextTaskForTrip(this.taskId) != null));
    }

    public final TaskManager taskManager;
}
