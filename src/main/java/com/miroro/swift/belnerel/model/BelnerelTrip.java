/*
 * Carries one trip's data for display. Two methods turn the delivery task count into localized
 * plural text through AppUtilsKt.getPluralString, and getters expose most fields. The constructor
 * checks nothing and keeps each reference it is given, and setStatus is the only way state changes
 * afterwards. equals, hashCode and toString give value semantics over the full field set, and
 * nested objects and the task list are compared through their own equals.
 */
package com.miroro.swift.belnerel.model;

import android.content.Context;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.TripStatus;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

/**
 * Trip model built by BelnerelTripMapper. Every field is final except status. All eleven fields,
 * status included, take part in equals and hashCode.
 */
public final class BelnerelTrip implements Serializable {

    private final String accessCode;
    private final String buDispatchPhoneNumber;
    private final BelnerelDeliveryStartPoint deliveryStartPoint;
    private final List<BelnerelTask> deliveryTasks;
    private final Date displayShiftStart;
    private final BelnerelLocation pickupLocation;
    /**
     * Because status feeds equals and hashCode, a trip held in a HashSet or used as a HashMap key
     * must be taken out before setStatus and put back after it, or lookups will miss it.
     */
    private TripStatus status;
    /**
     * Stored apart from deliveryTasks and never checked against its size; both format methods use
     * this count, not the list length.
     */
    private final int totalDeliveryTasks;
    /**
     * tripExternalId and deliveryStartPoint have no getter; only equals, hashCode and toString
     * read them.
     */
    private final String tripExternalId;
    private final String tripId;
    private final TripType type;

    /**
     * When called from BelnerelTripMapper, every String argument is at least "" and status, type
     * and displayShiftStart always get a value. Other callers get no such guarantee, because
     * nothing here is validated.
     */
    public BelnerelTrip(String tripId, String tripExternalId, int totalDeliveryTasks,
                         String accessCode, BelnerelDeliveryStartPoint deliveryStartPoint,
                         BelnerelLocation pickupLocation, Date displayShiftStart,
                         List<BelnerelTask> deliveryTasks, TripStatus status,
                         String buDispatchPhoneNumber, TripType type) {
        this.tripId = tripId;
        this.tripExternalId = tripExternalId;
        this.totalDeliveryTasks = totalDeliveryTasks;
        this.accessCode = accessCode;
        this.deliveryStartPoint = deliveryStartPoint;
        this.pickupLocation = pickupLocation;
        this.displayShiftStart = displayShiftStart;
        this.deliveryTasks = deliveryTasks;
        this.status = status;
        this.buDispatchPhoneNumber = buDispatchPhoneNumber;
        this.type = type;
    }

    /**
     * Calls getPluralString with the stop_and_door_info plurals resource and totalDeliveryTasks
     * twice: once right after the resource id, and again after the pickup location's loading dock
     * number. For 3 tasks at dock 7 the trailing values are (7, 3). pickupLocation is
     * dereferenced, so a trip holding a null pickupLocation throws NullPointerException here.
     */
    public final String formatStopAndDoorInfo(Context context) {
        return AppUtilsKt.getPluralString(context, R.plurals.stop_and_door_info, this.totalDeliveryTasks,
                this.pickupLocation.getLoadingDockNumber(), this.totalDeliveryTasks);
    }

    public final String getAccessCode() {
        return this.accessCode;
    }

    public final String getBuDispatchPhoneNumber() {
        return this.buDispatchPhoneNumber;
    }

    /**
     * Returns the stored list itself, not a copy. For a trip from BelnerelTripMapper this is
     * either a new ArrayList or Kotlin's shared read-only empty list, so adding to it can fail.
     */
    public final List<BelnerelTask> getDeliveryTasks() {
        return this.deliveryTasks;
    }

    /**
     * Returns the stored Date object, so a caller that mutates it also changes this trip's equals
     * and hashCode.
     */
    public final Date getDisplayShiftStart() {
        return this.displayShiftStart;
    }

    public final BelnerelLocation getPickupLocation() {
        return this.pickupLocation;
    }

    public final TripStatus getStatus() {
        return this.status;
    }

    public final int getTotalDeliveryTasks() {
        return this.totalDeliveryTasks;
    }

    public final String getTripId() {
        return this.tripId;
    }

    public final TripType getType() {
        return this.type;
    }

    public final boolean isCompleted() {
        return TripStatus.isStartedTrip(this.status);
    }

    /**
     * Accepts null; equals then matches only another null status, and hashCode counts it as 0.
     */
    public final void setStatus(TripStatus tripStatus) {
        this.status = tripStatus;
    }

    /**
     * Uses the same scheme as formatStopAndDoorInfo but without the dock number. The
     * stop_count_info resource gets totalDeliveryTasks right after the id and again as its only
     * trailing value.
     */
    public final String formatStopCountInfo(Context context) {
        return AppUtilsKt.getPluralString(context, R.plurals.stop_count_info, this.totalDeliveryTasks,
                this.totalDeliveryTasks);
    }

    /**
     * Compares the fields one by one with Intrinsics.areEqual, which is null-safe and treats two
     * nulls as equal. totalDeliveryTasks is compared with ==, and deliveryTasks through
     * List.equals, so the same tasks in a different order make two trips unequal. The same
     * instance returns true at once, and any object that is not a BelnerelTrip returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BelnerelTrip) {
                BelnerelTrip belnerelTrip = (BelnerelTrip) obj;
                if (Intrinsics.areEqual(this.tripId, belnerelTrip.tripId) && Intrinsics.areEqual(this.tripExternalId,
                        belnerelTrip.tripExternalId) && this.totalDeliveryTasks == belnerelTrip
                        .totalDeliveryTasks && Intrinsics.areEqual(this.accessCode, belnerelTrip.accessCode)
                        && Intrinsics.areEqual(this.deliveryStartPoint, belnerelTrip.deliveryStartPoint) && Intrinsics
                        .areEqual(this.pickupLocation, belnerelTrip.pickupLocation) && Intrinsics
                        .areEqual(this.displayShiftStart, belnerelTrip.displayShiftStart) && Intrinsics
                        .areEqual(this.deliveryTasks, belnerelTrip.deliveryTasks) && Intrinsics.areEqual(this.status,
                        belnerelTrip.status) && Intrinsics
                        .areEqual(this.buDispatchPhoneNumber, belnerelTrip.buDispatchPhoneNumber) && Intrinsics
                        .areEqual(this.type, belnerelTrip.type)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order as h = h * 31 + fieldHash, with 0 for null. For
     * example, if only totalDeliveryTasks = 1 is set and everything else is null, the result is 1
     * * 31^8, which wraps around in int arithmetic. This stays consistent with equals, because
     * equal fields give equal hashes.
     */
    @Override
    public int hashCode() {
        int i = 0;
        int hashCode = (((this.tripId != null ? this.tripId.hashCode() : 0) * 31) + (this.tripExternalId != null ? this
                .tripExternalId.hashCode() : 0)) * 31;
        int hashCode2 = (((((hashCode + this.totalDeliveryTasks) * 31) + (this.accessCode != null ? this.accessCode
                .hashCode() : 0)) * 31) + (this.deliveryStartPoint != null ? this.deliveryStartPoint.hashCode() : 0)) * 31;
        int hashCode3 = (((hashCode2 + (this.pickupLocation != null ? this.pickupLocation.hashCode() : 0)) * 31)
                + (this.displayShiftStart != null ? this.displayShiftStart.hashCode() : 0)) * 31;
        int hashCode4 = (((((hashCode3 + (this.deliveryTasks != null ? this.deliveryTasks.hashCode() : 0)) * 31)
                + (this.status != null ? this.status.hashCode() : 0)) * 31)
                + (this.buDispatchPhoneNumber != null ? this.buDispatchPhoneNumber.hashCode() : 0)) * 31;
        if (this.type != null) {
            i = this.type.hashCode();
        }
        return hashCode4 + i;
    }

    /**
     * Prints every field in constructor order as BelnerelTrip(name=value, ...). A null field
     * prints as null, and nested objects and the task list use their own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BelnerelTrip(tripId=").append(this.tripId).append(", tripExternalId=").append(this.tripExternalId)
                .append(", totalDeliveryTasks=").append(this.totalDeliveryTasks).append(", accessCode=").append(this
                .accessCode).append(", deliveryStartPoint=").append(this.deliveryStartPoint).append(", pickupLocation=")
                .append(this.pickupLocation).append(", displayShiftStart=").append(this.displayShiftStart)
                .append(", deliveryTasks=").append(this.deliveryTasks).append(", status=").append(this.status)
                .append(", buDispatchPhoneNumber=").append(this.buDispatchPhoneNumber).append(", type=")
                .append(this.type).append(")");
        return sb.toString();
    }
}
