/*
 * Key selector for grouping tasks by status: it reads the task's effective status string and
 * returns the TaskStatusType constant of the same name. A null status fails the non-null check,
 * and a string that names no constant makes valueOf throw IllegalArgumentException.
 */
package app.trip.returnflow;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TaskStatusMapper<T, R> implements Function {
    public static final TaskStatusMapper INSTANCE = new TaskStatusMapper<>();

    @Override
    public Object apply(Object o) {
        Task it = (Task) o;
        Intrinsics.checkNotNullParameter(it, "it");
        String taskStatus = it.getEffectiveStatus();
        Intrinsics.checkNotNullExpressionValue(taskStatus, "it.taskStatus");
        return TaskStatusType.valueOf(taskStatus);
    }
}
