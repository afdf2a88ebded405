package app.task.trip;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Emits true when getTaskById returns a task for taskId and false when it returns null.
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
        emitter.onSuccess(Boolean.valueOf(this.taskManager.taskDataSource.getTaskById(this.taskId) != null));
    }

    public final TaskManager taskManager;
}
