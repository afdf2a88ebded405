/*
 * Sets the status name on the given Task, stores it as the current task in TaskPreferences and
 * emits the same instance, as the body of an RxJava Single. Only the preference copy changes; the
 * tasks table is not written here.
 */
package app.task.trip;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TaskStatusSaver<T> implements SingleOnSubscribe<Task> {
    public final Task task;
    public final TaskStatusType status;

    public TaskStatusSaver(TaskManager taskManager, Task task, TaskStatusType status) {
        this.taskManager = taskManager;
        this.task = task;
        this.status = status;
    }

    @Override
    public final void subscribe(SingleEmitter<Task> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        this.task.setDeliveryStatus(this.status.name());
        this.taskManager.taskRepository.setTask(this.task);
        emitter.onSuccess(this.task);
    }

    public final TaskManager taskManager;
}
