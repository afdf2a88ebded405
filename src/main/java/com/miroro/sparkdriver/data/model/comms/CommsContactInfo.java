package com.miroro.sparkdriver.data.model.comms;

import java.util.List;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hashing both visit the fields as id, tripId, taskId, channels, which differs from
 * the declaration order; the two methods must keep the same field set.
 */
public final class CommsContactInfo {
    private List<Channels> channels;
    private String id;
    private String taskId;

    private String tripId;

    public final List<Channels> getChannels() {
        return this.channels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommsContactInfo)) {
            return false;
        }
        CommsContactInfo info = (CommsContactInfo) o;
        return Intrinsics.areEqual(this.id, info.id) && Intrinsics.areEqual(this.tripId, info.tripId) && Intrinsics.areEqual(this.taskId, info.taskId) && Intrinsics.areEqual(this.channels, info.channels);
    }

    @Override
    public int hashCode() {
        String str = this.id;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String tripId = this.tripId;
        int i = 0;
        // The running value is multiplied by 31 after each field, with nulls as 0. Only channels
        // set gives just the list hash; only id set gives id hash times 31 cubed.
        int result2 = (result + (tripId != null ? tripId.hashCode() : 0)) * 31;
        String taskId = this.taskId;
        int result3 = (result2 + (taskId != null ? taskId.hashCode() : 0)) * 31;
        List<Channels> list = this.channels;
        if (list != null) {
            i = list.hashCode();
        }
        return result3 + i;
    }

    @Override
    public String toString() {
        return Helpers.appendListAndString(Helpers.createBuilderFrom("CommsContactInfo(id=")
                        .append(this.id).append(", tripId=").append(this.tripId).append(", taskId=")
                        .append(this.taskId).append(", channels="), this.channels,
                ")");
    }
}
