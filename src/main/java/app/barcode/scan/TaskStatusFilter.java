/*
 * Keeps a delivery task only when its delivery status differs, ignoring case, from the name of the
 * given TaskStatusType. postAllTaskStatuses uses it to skip tasks already in the target state.
 */
package app.barcode.scan;

import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.swift.belnerel.model.BelnerelTask;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class TaskStatusFilter<T> implements Predicate {
    public final TaskStatusType $type;

    public TaskStatusFilter(TaskStatusType taskStatusType) {
        this.$type = taskStatusType;
    }

    @Override
    public boolean test(Object obj) {
        BelnerelTask belnerelTask = (BelnerelTask) obj;
        Intrinsics.checkNotNullParameter(belnerelTask, "task");
        TaskStatusType taskStatusType = this.$type;
        // With a null type, a task whose status is also null is dropped, and any task that has a
        // status is kept.
        return !kotlin.text.StringsKt.equals(taskStatusType != null ? taskStatusType.name() : null, belnerelTask.getDeliveryStatus(), true);
    }
}
