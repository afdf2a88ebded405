/*
 * Describes one task held as a Serializable value: an id, a nested TaskProvider, a bounty, name,
 * address, description, coordinates, timing strings and a nested Distance. Getters expose only six
 * of the eleven fields, while equals, hashCode and toString cover all of them in declared order.
 * TaskProvider and Distance contribute through their own equals and hashCode, so a change inside
 * either one alters this task's value identity.
 */
package com.miroro.sparkdriver.data.model.partners;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerTask implements Serializable {
    private String taskId;
    private TaskProvider taskProvider;
    private String bounty;
    private String name;
    private String address;
    private String description;
    /**
     * Coordinates are kept as strings rather than numbers, so comparison is textual. For example,
     * "1.0" and "1.00" make two tasks unequal.
     */
    private String latitude;
    private String longitude;
    private String estimatedCompletionTime;
    private String timeAllowed;
    private Distance distance;

    public final String getAddress() {
        return this.address;
    }

    public final String getBounty() {
        return this.bounty;
    }

    public final Distance getDistance() {
        return this.distance;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final TaskProvider getTaskProvider() {
        return this.taskProvider;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PartnerTask) {
                PartnerTask other = (PartnerTask)o;
                // TaskProvider equality includes its changeable status. Calling setStatus on a
                // shared provider can therefore make two tasks that compared equal stop doing so.
                if (Intrinsics.areEqual(this.taskId, other.taskId) && Intrinsics.areEqual(this.taskProvider, other.taskProvider) && Intrinsics.areEqual(this.bounty, other.bounty) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.address, other.address) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.latitude, other.latitude) && Intrinsics.areEqual(this.longitude, other.longitude) && Intrinsics.areEqual(this.estimatedCompletionTime, other.estimatedCompletionTime) && Intrinsics.areEqual(this.timeAllowed, other.timeAllowed) && Intrinsics.areEqual(this.distance, other.distance)) {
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
        // The eleven field hashes are mixed in order as (result + h) * 31, with null counting as 0
        // and the Distance hash added last without the multiply. TaskProvider's hash includes its
        // status, so updating that status changes this hash as well. A task used as a hash key
        // should be removed before such an update and added back after.
        String text = this.taskId;
        int result = (text != null ? text.hashCode() : 0) * 31;
        TaskProvider provider = this.taskProvider;
        result = (result + (provider != null ? provider.hashCode() : 0)) * 31;
        text = this.bounty;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.name;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.address;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.description;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.latitude;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.longitude;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.estimatedCompletionTime;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.timeAllowed;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Distance taskDistance = this.distance;
        return result + (taskDistance != null ? taskDistance.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PartnerTask(taskId=" + this.taskId + ", taskProvider=" + this.taskProvider + ", bounty=" + this.bounty + ", name=" + this.name + ", address=" + this.address + ", description=" + this.description + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", estimatedCompletionTime=" + this.estimatedCompletionTime + ", timeAllowed=" + this.timeAllowed + ", distance=" + this.distance + ")";
    }
}
