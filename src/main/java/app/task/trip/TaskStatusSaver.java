package app.task.trip;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;

import r1.b.t;
import r1.b.v;

import t1.m.c.Intrinsics;

public final class TaskStatusSaver<T> implements v<Task> {
    public final Task task;
    public final TaskStatusType status;

    public TaskStatusSaver(TaskManager taskManager, Task task, TaskStatusType status) {
        this.taskManager = taskManager;
        this.task = task;
        this.status = status;
    }

    @Override
    public final void a(t<Task> emitter) {
        Intrinsics.e(emitter, "it");
        // Only the in-memory task and the stored current task change here. Unlike
        // updateTaskStatus, there is no database write.
        this.task.setDeliveryStatus(this.status.name());
        this.taskManager.taskRepository.setTask(this.task);
        emitter.onSuccess(this.task);
    }

    public final TaskManager taskManager;
}
