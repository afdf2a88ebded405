/*
 * An RxJava Action whose only effect is clearing the current task stored in TaskPreferences; the
 * database is left untouched.
 */
package app.task.trip;

import io.reactivex.functions.Action;

public final class TaskPrefetchAction implements Action {
    @Override
    public final void run() {
        this.taskManager.taskRepository.clearTask();
    }

    public TaskPrefetchAction(TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    public final TaskManager taskManager;
}
