package app.task.trip;

import com.miroro.sparkdriver.data.model.Task;

import r1.b.t;
import r1.b.v;

import t1.m.c.Intrinsics;

/**
 * Makes the task the stored current task and emits the same object. The database is not written.
 */
public final class TaskSaver<T> implements v<Task> {
    public final Task task;

    public TaskSaver(TaskManager taskManager, Task task) {
        this.taskManager = taskManager;
        this.task = task;
    }

    @Override
    public final void a(t<Task> emitter) {
        Intrinsics.e(emitter, "it");
        this.taskManager.taskRepository.setTask(this.task);
        emitter.onSuccess(this.task);
    }

    public final TaskManager taskManager;
}
