/*
 * Task data in DTO form: the same thirteen values as BelnerelTask, but with nested DTO types, Long
 * timestamps and no constructor, setters or status helpers. The class only reads its fields back
 * through getters and compares, hashes and prints them. Building a BelnerelTask from one needs a
 * value for every null field, since that constructor rejects nulls, and the Long times must become
 * strings.
 */
package com.miroro.swift.belnerel.model;

import com.miroro.sparkdriver.data.model.TaskStatusType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Nullable counterpart of BelnerelTask. Nothing in this class assigns the fields, so every value
 * comes from outside and any of them may be null.
 */
public final class BelnerelTaskDTO {
    /**
     * actualDeliveryTime and dispatchedDateTime are Long here but strings in BelnerelTask.
     * schedulerStartTime and schedulerEndTime are strings in both.
     */
    private Long actualDeliveryTime;
    private CustomerInfoDTO customerInfo;
    private String deliveryStatus;
    private Long dispatchedDateTime;
    private String dropNumber;
    /**
     * Locations use BelnerelLocationDTO, whose fields may all be null, instead of
     * BelnerelLocation.
     */
    private BelnerelLocationDTO dropOffLocation;
    private String id;
    private String orderId;
    /**
     * A null list and an empty list are different in equals and hashCode: null hashes to 0 and an
     * empty list to 1.
     */
    private List<OrderLineDTO> orderLines;
    private BelnerelLocationDTO pickupLocation;
    private String schedulerEndTime;
    private String schedulerStartTime;
    /**
     * status is typed, while deliveryStatus stays a raw string, as in BelnerelTask.
     */
    private TaskStatusType status;

    /**
     * The value is boxed, so it may be null, and unboxing it to a long without a check throws
     * NullPointerException.
     */
    public final Long getActualDeliveryTime() {
        return actualDeliveryTime;
    }

    public final CustomerInfoDTO getCustomerInfo() {
        return customerInfo;
    }

    public final String getDeliveryStatus() {
        return deliveryStatus;
    }

    public final Long getDispatchedDateTime() {
        return dispatchedDateTime;
    }

    public final String getDropNumber() {
        return dropNumber;
    }

    public final BelnerelLocationDTO getDropOffLocation() {
        return dropOffLocation;
    }

    public final String getId() {
        return id;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final List<OrderLineDTO> getOrderLines() {
        return orderLines;
    }

    public final BelnerelLocationDTO getPickupLocation() {
        return pickupLocation;
    }

    public final String getSchedulerEndTime() {
        return schedulerEndTime;
    }

    public final String getSchedulerStartTime() {
        return schedulerStartTime;
    }

    /**
     * Returns only the typed status; nothing here checks it against deliveryStatus.
     */
    public final TaskStatusType getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BelnerelTaskDTO)) {
            return false;
        } else {
            BelnerelTaskDTO other = (BelnerelTaskDTO) obj;
            // Same field order as BelnerelTask.equals. Nested locations, order lines and customer
            // info compare through their own equals.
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
                // status and deliveryStatus are compared separately, so both must match for two
                // DTOs to be equal.
                return false;
            } else if (!Intrinsics.areEqual(this.deliveryStatus, other.deliveryStatus)) {
                return false;
            } else if (!Intrinsics.areEqual(this.orderLines, other.orderLines)) {
                // Under the List contract the lists are compared element by element in order, so
                // the same lines in a different order make two DTOs unequal.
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
        // Builds a hash over the thirteen fields in the order equals compares them. Long.hashCode
        // XORs the two 32-bit halves, and null counts as 0.
        byte prime = 31;
        String value = this.id;
        int result = (value != null ? value.hashCode() : 0) * prime;
        value = this.dropNumber;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        value = this.orderId;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        Long time = this.actualDeliveryTime;
        // Example: with id, dropNumber and orderId null and actualDeliveryTime 5, the result here
        // becomes (0 + 5) * 31 = 155, and then schedulerStartTime is added.
        result = (result + (time != null ? time.hashCode() : 0)) * prime;
        value = this.schedulerStartTime;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        value = this.schedulerEndTime;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        BelnerelLocationDTO location = this.pickupLocation;
        result = (result + (location != null ? location.hashCode() : 0)) * prime;
        location = this.dropOffLocation;
        result = (result + (location != null ? location.hashCode() : 0)) * prime;
        TaskStatusType taskStatus = this.status;
        result = (result + (taskStatus != null ? taskStatus.hashCode() : 0)) * prime;
        value = this.deliveryStatus;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        List<OrderLineDTO> lines = this.orderLines;
        result = (result + (lines != null ? lines.hashCode() : 0)) * prime;
        CustomerInfoDTO customer = this.customerInfo;
        result = (result + (customer != null ? customer.hashCode() : 0)) * prime;
        time = this.dispatchedDateTime;
        // The last value is added without a trailing multiply, so a DTO with every field null
        // hashes to 0.
        return result + (time != null ? time.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints the fields in equals order, with the Long times as numbers and unset fields as
        // "null".
        builder.append("BelnerelTaskDTO(id=");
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
