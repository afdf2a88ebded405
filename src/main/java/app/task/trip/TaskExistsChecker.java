package app.task.trip;

import r1.b.t;
import r1.b.v;

import t1.m.c.Intrinsics;

/**
 * Emits true when getTaskById returns a task for taskId and false when it returns null.
 */
public final class TaskExistsChecker<T> implements v<Boolean> {
    public final String taskId;

    public TaskExistsChecker(TaskManager taskManager, String taskId) {
        this.taskManager = taskManager;
        this.taskId = taskId;
    }

    @Override
    public final void a(t<Boolean> emitter) {
        Intrinsics.e(emitter, "it");
        emitter.onSuccess(Boolean.valueOf(this.taskManager.taskDataSource.getTaskById(this.taskId) != null));
    }

    public final TaskManager taskManager;
}
