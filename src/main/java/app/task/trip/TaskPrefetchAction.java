package app.task.trip;

import r1.b.a0.a;

/**
 * Clears only the stored current task; database rows are left untouched.
 */
public final class TaskPrefetchAction implements a {
    @Override
    public final void run() {
        this.taskManager.taskRepository.clearTask();
    }

    public TaskPrefetchAction(TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    public final TaskManager taskManager;
}
