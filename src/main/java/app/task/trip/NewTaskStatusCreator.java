/*
 * An RxJava Action that, when run, replaces the stored current task in TaskPreferences with a new
 * Task holding only the given task's id and the status name. No other field is copied from
 * baseTask.
 */
package app.task.trip;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.BaseTask;

import io.reactivex.functions.Action;

public final class NewTaskStatusCreator implements Action {
    @Override
    public final void run() {
        Task task = new Task();
        task.setId(this.baseTask.getId());
        // Stored as the enum name, the same string form the queries in this package compare
        // delivery_status against.
        task.setDeliveryStatus(this.status.name());
        this.taskManager.taskRepository.setTask(task);
    }

    public NewTaskStatusCreator(TaskManager taskManager, BaseTask baseTask, TaskStatusType status) {
        this.taskManager = taskManager;
        this.baseTask = baseTask;
        this.status = status;
    }

    public final BaseTask baseTask;
    public final TaskStatusType status;
    public final TaskManager taskManager;
}
