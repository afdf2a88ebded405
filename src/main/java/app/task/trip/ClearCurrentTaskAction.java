package app.task.trip;

import io.reactivex.functions.Action;

/**
 * Forgets the stored current task; the task rows in the database stay.
 */
public final class ClearCurrentTaskAction implements Action {
    public final TaskManager taskManager;

    public ClearCurrentTaskAction(TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    @Override
    public final void run() {
        taskManager.taskRepository.sharedPreferences.edit().remove("TASK").apply();
    }
}
