/*
 * Serializable model of one task: identifiers, time strings, pickup and drop-off locations, order
 * lines, customer and two status values. The typed status is fixed at construction, while the raw
 * deliveryStatus string can change through setDeliveryStatus. isInPickup, isPickupComplete and
 * isStopCompleted each map a deliveryStatus to a TaskStatusType with TaskStatusType.fromName and
 * then test it; the last two test against lists built in the constructor. equals, hashCode and
 * toString cover the thirteen constructor values and leave out those two lists.
 */
package com.miroro.swift.belnerel.model;

import com.miroro.sparkdriver.data.model.TaskStatusType;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class BelnerelTask implements Serializable {
    private final String id;
    private final String dropNumber;
    private final String orderId;
    private final String actualDeliveryTime;
    private final String schedulerStartTime;
    private final String schedulerEndTime;
    private final BelnerelLocation pickupLocation;
    private final BelnerelLocation dropOffLocation;
    private final TaskStatusType status;
    /**
     * This is the only non-final field, and equals and hashCode include it. Changing it through
     * setDeliveryStatus therefore changes the hash, so a task must not be changed while it is a
     * key in a hash-based set or map.
     */
    private String deliveryStatus;
    private final List<OrderLine> orderLines;
    private final CustomerInfo customerInfo;
    private final String dispatchedDateTime;
    /**
     * Built again for each instance in the constructor and left out of equals, hashCode and
     * toString, so tasks with equal data compare equal whatever these lists hold.
     */
    private final List<TaskStatusType> stopCompletedStatuses;
    private final List<TaskStatusType> pickupCompleteStatus;

    public BelnerelTask(String id, String dropNumber, String orderId, String actualDeliveryTime,
            String schedulerStartTime, String schedulerEndTime, BelnerelLocation pickupLocation,
            BelnerelLocation dropOffLocation, TaskStatusType status, String deliveryStatus,
            List<OrderLine> orderLines, CustomerInfo customerInfo, String dispatchedDateTime) {
        // All thirteen arguments are null-checked, and the setter checks too, so no getter here
        // returns null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(dropNumber, "dropNumber");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(actualDeliveryTime, "actualDeliveryTime");
        Intrinsics.checkNotNullParameter(schedulerStartTime, "schedulerStartTime");
        Intrinsics.checkNotNullParameter(schedulerEndTime, "schedulerEndTime");
        Intrinsics.checkNotNullParameter(pickupLocation, "pickupLocation");
        Intrinsics.checkNotNullParameter(dropOffLocation, "dropOffLocation");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(deliveryStatus, "deliveryStatus");
        Intrinsics.checkNotNullParameter(orderLines, "orderLines");
        Intrinsics.checkNotNullParameter(customerInfo, "customerInfo");
        Intrinsics.checkNotNullParameter(dispatchedDateTime, "dispatchedDateTime");

        this.id = id;
        this.dropNumber = dropNumber;
        this.orderId = orderId;
        this.actualDeliveryTime = actualDeliveryTime;
        this.schedulerStartTime = schedulerStartTime;
        this.schedulerEndTime = schedulerEndTime;
        this.pickupLocation = pickupLocation;
        this.dropOffLocation = dropOffLocation;
        this.status = status;
        this.deliveryStatus = deliveryStatus;
        this.orderLines = orderLines;
        this.customerInfo = customerInfo;
        this.dispatchedDateTime = dispatchedDateTime;

        // Statuses that count a stop as completed, and those that count the pickup as done.
        List<TaskStatusType> taskStatusTypes = CollectionsKt.listOf(new TaskStatusType[]{TaskStatusType.DELIVERED, TaskStatusType.REJECTED});
        stopCompletedStatuses = taskStatusTypes;
        // REJECTED is in both lists, so a rejected task counts both as a completed stop and as a
        // completed pickup.
        TaskStatusType[] taskStatusTypes1 = new TaskStatusType[]{TaskStatusType.DISPATCHED, TaskStatusType.REJECTED};
        pickupCompleteStatus = CollectionsKt.listOf(taskStatusTypes1);
    }


    public final String getActualDeliveryTime() {
        return actualDeliveryTime;
    }

    public final CustomerInfo getCustomerInfo() {
        return customerInfo;
    }


    public final String getDeliveryStatus() {
        return deliveryStatus;
    }

    public final String getDispatchedDateTime() {
        return dispatchedDateTime;
    }

    public final String getDropNumber() {
        return dropNumber;
    }

    public final BelnerelLocation getDropOffLocation() {
        return dropOffLocation;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final String getId() {
        return id;
    }

    public final List<OrderLine> getOrderLines() {
        return orderLines;
    }

    public final BelnerelLocation getPickupLocation() {
        return pickupLocation;
    }

    public final String getSchedulerEndTime() {
        return schedulerEndTime;
    }

    public final String getSchedulerStartTime() {
        return schedulerStartTime;
    }

    public final boolean isInPickup() {
        // Uses the current deliveryStatus, not the fixed status field; which values count is
        // decided by TaskStatusType.isStartedTrip.
        return TaskStatusType.isStartedTrip(TaskStatusType.fromName(this.deliveryStatus));
    }

    public final boolean isPickupComplete() {
        // Also reads deliveryStatus rather than status, and is true only when fromName yields
        // DISPATCHED or REJECTED.
        return this.pickupCompleteStatus.contains(TaskStatusType.fromName(this.deliveryStatus));
    }

    public final boolean isStopCompleted(BelnerelTask task) {
        // Tests the task passed in, not this one; only the list comes from this instance. Every
        // instance builds the same list, so a.isStopCompleted(b) equals b.isStopCompleted(b).
        Intrinsics.checkNotNullParameter(task, "task");
        return this.stopCompletedStatuses.contains(TaskStatusType.fromName(task.deliveryStatus));
    }

    public final void setDeliveryStatus(String deliveryStatus) {
        // Rejects null, keeping the non-null rule the constructor set for deliveryStatus.
        Intrinsics.checkNotNullParameter(deliveryStatus, "<set-?>");
        this.deliveryStatus = deliveryStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof BelnerelTask)) {
            return false;
        } else {
            BelnerelTask other = (BelnerelTask) obj;
            // Compares the thirteen constructor values in argument order. The locations use
            // BelnerelLocation.equals, so tasks at the same coordinates but with different contact
            // numbers are unequal.
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dropNumber, other.dropNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.orderId, other.orderId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.actualDeliveryTime, other.actualDeliveryTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.schedulerStartTime, other.schedulerStartTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.schedulerEndTime, other.schedulerEndTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pickupLocation, other.pickupLocation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dropOffLocation, other.dropOffLocation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.status, other.status)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deliveryStatus, other.deliveryStatus)) {
                return false;
            } else if (!Intrinsics.areEqual(this.orderLines, other.orderLines)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customerInfo, other.customerInfo)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.dispatchedDateTime, other.dispatchedDateTime);
            }
        }
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier hash over the thirteen fields in equals order; nested values add
        // their own hashCode, so BelnerelLocation.hashCode feeds into it.
        byte prime = 31;
        String value = this.id;
        int result = (value != null ? value.hashCode() : 0) * prime;
        value = this.dropNumber;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        value = this.orderId;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        value = this.actualDeliveryTime;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        value = this.schedulerStartTime;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        value = this.schedulerEndTime;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        BelnerelLocation location = this.pickupLocation;
        result = (result + (location != null ? location.hashCode() : 0)) * prime;
        location = this.dropOffLocation;
        result = (result + (location != null ? location.hashCode() : 0)) * prime;
        TaskStatusType taskStatus = this.status;
        result = (result + (taskStatus != null ? taskStatus.hashCode() : 0)) * prime;
        value = this.deliveryStatus;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        List<OrderLine> lines = this.orderLines;
        result = (result + (lines != null ? lines.hashCode() : 0)) * prime;
        CustomerInfo customer = this.customerInfo;
        result = (result + (customer != null ? customer.hashCode() : 0)) * prime;
        value = this.dispatchedDateTime;
        // The final term is added without a multiply, the same pattern as the other model classes.
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Nested locations print through BelnerelLocation.toString, so the text includes full
        // addresses and contact numbers.
        StringBuilder builder = new StringBuilder();
        builder.append("BelnerelTask(id=");
        builder.append(this.id);
        builder.append(", dropNumber=");
        builder.append(this.dropNumber);
        builder.append(", orderId=");
        builder.append(this.orderId);
        builder.append(", actualDeliveryTime=");
        builder.append(this.actualDeliveryTime);
        builder.append(", schedulerStartTime=");
        builder.append(this.schedulerStartTime);
        builder.append(", schedulerEndTime=");
        builder.append(this.schedulerEndTime);
        builder.append(", pickupLocation=");
        builder.append(this.pickupLocation);
        builder.append(", dropOffLocation=");
        builder.append(this.dropOffLocation);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", deliveryStatus=");
        builder.append(this.deliveryStatus);
        builder.append(", orderLines=");
        builder.append(this.orderLines);
        builder.append(", customerInfo=");
        builder.append(this.customerInfo);
        builder.append(", dispatchedDateTime=");
        builder.append(this.dispatchedDateTime);
        builder.append(")");
        return builder.toString();
    }
}
