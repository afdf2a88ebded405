/*
 * Stores the given Task as the current task in TaskPreferences and emits that same instance, as
 * the body of an RxJava Single. Nothing is written to the database.
 */
package app.task.trip;

import com.miroro.sparkdriver.data.model.Task;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TaskSaver<T> implements SingleOnSubscribe<Task> {
    public final Task task;

    public TaskSaver(TaskManager taskManager, Task task) {
        this.taskManager = taskManager;
        this.task = task;
    }

    @Override
    public final void subscribe(SingleEmitter<Task> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        this.taskManager.taskRepository.setTask(this.task);
        emitter.onSuccess(this.task);
    }

    public final TaskManager taskManager;
}
