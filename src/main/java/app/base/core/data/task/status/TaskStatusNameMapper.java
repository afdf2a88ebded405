package app.base.core.data.task.status;

import com.miroro.sparkdriver.data.model.Task;

/**
 * Maps the current task to whether it is still in progress, that is, not finished by its status.
 */
public final class TaskStatusNameMapper implements io.reactivex.functions.Function {
    public static final TaskStatusNameMapper INSTANCE = new TaskStatusNameMapper();

    @Override
    public final Object apply(Object o) {
        Task task = (Task) o;
        return !task.isFinished();
    }
}
