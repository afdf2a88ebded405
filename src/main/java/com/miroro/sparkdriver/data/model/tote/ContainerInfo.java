/*
 * Groups a status string, a trip id and a list of TaskWithTotes, and only the task list has a
 * getter. status and tripId are used only in equals, hashCode and toString.
 */
package com.miroro.sparkdriver.data.model.tote;

import app.ui.helpers.Helpers;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ContainerInfo implements Serializable {

    private String status;

    private String tripId;

    private List<TaskWithTotes> deliveryTasks;

    public final List<TaskWithTotes> getDeliveryTasks() {
        return this.deliveryTasks;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ContainerInfo) {
            ContainerInfo info = (ContainerInfo) obj;
            // List equality checks each element through TaskWithTotes.equals in order. So two
            // infos holding the same tasks in a different order are not equal.
            return Intrinsics.areEqual(status, info.status) && Intrinsics.areEqual(tripId, info.tripId) &&
                    Intrinsics.areEqual(deliveryTasks, info.deliveryTasks);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (tripId != null ? tripId.hashCode() : 0);
        // A null status, tripId or list each adds 0 to the hash instead of throwing.
        result = 31 * result + (deliveryTasks != null ? deliveryTasks.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = Helpers.createBuilderFrom("ContainerInfo(status=").append(status)
                .append(", tripId=").append(tripId)
                .append(", deliveryTasks=");
        return Helpers.appendListAndString(stringBuilder, deliveryTasks, ")");
    }
}
