/*
 * Key selector for grouping a trip's tasks. A task whose effective status equals the REASSIGNED
 * name maps to REASSIGNED, and any other status, null included, maps to ARRIVED_AT_STORE.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TaskStatusMapper<T, R> implements Function {
  public static final TaskStatusMapper INSTANCE = new TaskStatusMapper<>();

  @Override
  public Object apply(Object o) {
    Task task = (Task) o;
    Intrinsics.checkNotNullParameter(task, "it");
    return !Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.REASSIGNED.name())
        ? TaskStatusType.ARRIVED_AT_STORE : TaskStatusType.REASSIGNED;
  }
}
