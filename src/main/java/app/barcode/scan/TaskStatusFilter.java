package app.barcode.scan;

import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.swift.belnerel.model.BelnerelTask;

import r1.b.a0.Predicate;

import t1.m.c.Intrinsics;

/**
 * Compares the type's enum name with the task's delivery status. A null type is passed on as a
 * null name.
 */
public final class TaskStatusFilter<T> implements Predicate {
    public final TaskStatusType $type;

    public TaskStatusFilter(TaskStatusType taskStatusType) {
        this.$type = taskStatusType;
    }

    @Override
    public boolean test(Object obj) {
        BelnerelTask belnerelTask = (BelnerelTask) obj;
        Intrinsics.e(belnerelTask, "task");
        TaskStatusType taskStatusType = this.$type;
        return !t1.r.j.g(taskStatusType != null ? taskStatusType.name() : null, belnerelTask.getDeliveryStatus(), true);
    }
}
