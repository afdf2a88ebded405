/*
 * Pairs a task id with the list of Tote objects for that task. Both fields are final, checked for
 * null in the constructor and returned unchanged by the getters. Equality compares both fields.
 */
package com.miroro.sparkdriver.data.model.tote;

import app.ui.helpers.Helpers;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TaskWithTotes implements Serializable {

    private final String taskId;

    private final List<Tote> totes;

    public TaskWithTotes(String taskId, List<Tote> totes) {
        // A null id or list throws here, so the getters of a constructed object return non-null
        // values.
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(totes, "totes");
        this.taskId = taskId;
        this.totes = totes;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final List<Tote> getTotes() {
        return this.totes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof TaskWithTotes) {
            TaskWithTotes totes = (TaskWithTotes) obj;
            // Tote equality ignores trip and task ids, so two lists match when every tote id,
            // status and barcode matches in the same order.
            return Intrinsics.areEqual(taskId, totes.taskId) && Intrinsics.areEqual(this.totes, totes.totes);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = taskId != null ? taskId.hashCode() : 0;
        result = 31 * result + (totes != null ? totes.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("TaskWithTotes(taskId=")
                .append(taskId).append(", totes=");
        return Helpers.appendListAndString(builder, totes, ")");
    }
}
