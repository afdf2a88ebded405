/*
 * Wraps a list of PartnerTask in a Serializable value whose equality, hash and text all delegate
 * to the list.
 */
package com.miroro.sparkdriver.data.model.partners;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TaskListResponse implements Serializable {
    private List<PartnerTask> tasks;

    public final List<PartnerTask> getTasks() {
        return this.tasks;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TaskListResponse) {
                TaskListResponse other = (TaskListResponse)o;
                // List equality compares elements one by one in order, so the same tasks in a
                // different order give unequal responses. Two null lists count as equal.
                if (Intrinsics.areEqual(this.tasks, other.tasks)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<PartnerTask> taskList = this.tasks;
        return taskList != null ? taskList.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TaskListResponse(tasks=" + this.tasks + ")";
    }
}
