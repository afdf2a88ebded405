/*
 * Holds the raw trip data before mapping, with nested DTOs for the start point, the pickup
 * location and each delivery task. Only getters are declared, so nothing in this class writes the
 * fields. BelnerelTripMapper.Companion.mapToBelnerelTrip calls each getter once and builds a
 * BelnerelTrip from the values. equals, hashCode and toString cover all eleven fields in the same
 * way as in BelnerelTrip, except that the task count here is a nullable Integer.
 */
package com.miroro.swift.belnerel.model;

import com.miroro.sparkdriver.data.model.TripStatus;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every field may be null, totalDeliveryTasks too since it is an Integer. BelnerelTripMapper
 * replaces each missing value with a default.
 */
public final class BelnerelTripDTO {
    private String accessCode;
    private String buDispatchPhoneNumber;
    private BelnerelDeliveryStartPointDTO deliveryStartPoint;
    /**
     * The mapper turns null into an empty task list. Each element of a non-null list must itself
     * be non-null, because the mapper calls its getters without a check.
     */
    private List<BelnerelTaskDTO> deliveryTasks;
    /**
     * When null, the mapper substitutes the current time at the moment of mapping, not a fixed
     * value.
     */
    private Date displayShiftStart;
    private BelnerelLocationDTO pickupLocation;
    /**
     * A null status maps to TripStatus.EMPTY_MANIFEST.
     */
    private TripStatus status;
    /**
     * An Integer here, unlike the int in BelnerelTrip; the mapper turns null into 0.
     */
    private Integer totalDeliveryTasks;
    private String tripExternalId;
    private String tripId;
    /**
     * A null type maps to TripType.SC_DDU.
     */
    private TripType type;

    public final String getAccessCode() {
        return this.accessCode;
    }

    public final String getBuDispatchPhoneNumber() {
        return this.buDispatchPhoneNumber;
    }

    public final BelnerelDeliveryStartPointDTO getDeliveryStartPoint() {
        return this.deliveryStartPoint;
    }

    public final List<BelnerelTaskDTO> getDeliveryTasks() {
        return this.deliveryTasks;
    }

    public final Date getDisplayShiftStart() {
        return this.displayShiftStart;
    }

    public final BelnerelLocationDTO getPickupLocation() {
        return this.pickupLocation;
    }

    public final TripStatus getStatus() {
        return this.status;
    }

    public final Integer getTotalDeliveryTasks() {
        return this.totalDeliveryTasks;
    }

    public final String getTripExternalId() {
        return this.tripExternalId;
    }

    public final String getTripId() {
        return this.tripId;
    }

    public final TripType getType() {
        return this.type;
    }

    /**
     * Uses the same null-safe, field-by-field comparison as BelnerelTrip.equals. Here
     * totalDeliveryTasks goes through Integer.equals, so null differs from 0 while two nulls
     * match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BelnerelTripDTO) {
                BelnerelTripDTO belnerelTripDTO = (BelnerelTripDTO) obj;
                if (Intrinsics.areEqual(this.tripId, belnerelTripDTO.tripId) && Intrinsics.areEqual(this.tripExternalId,
                        belnerelTripDTO.tripExternalId) && Intrinsics.areEqual(this.totalDeliveryTasks,
                        belnerelTripDTO.totalDeliveryTasks) && Intrinsics
                        .areEqual(this.accessCode, belnerelTripDTO.accessCode) && Intrinsics
                        .areEqual(this.deliveryStartPoint, belnerelTripDTO.deliveryStartPoint) && Intrinsics
                        .areEqual(this.pickupLocation, belnerelTripDTO.pickupLocation) && Intrinsics
                        .areEqual(this.displayShiftStart, belnerelTripDTO.displayShiftStart) && Intrinsics
                        .areEqual(this.deliveryTasks, belnerelTripDTO.deliveryTasks) && Intrinsics.areEqual(this.status,
                        belnerelTripDTO.status) && Intrinsics
                        .areEqual(this.buDispatchPhoneNumber, belnerelTripDTO.buDispatchPhoneNumber) && Intrinsics
                        .areEqual(this.type, belnerelTripDTO.type)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the eleven fields in declaration-of-getter order (tripId, tripExternalId,
     * totalDeliveryTasks, accessCode and so on) as h * 31 + fieldHash, with 0 for null. The
     * groupings differ from BelnerelTrip's but expand to the same fold. A null count and a count
     * of 0 both contribute 0, because Integer's hash is its value, so they hash alike even though
     * equals tells them apart.
     */
    @Override
    public int hashCode() {
        int i = 0;
        int hashCode = (((this.tripId != null ? this.tripId.hashCode() : 0) * 31) + (this.tripExternalId != null ? this
                .tripExternalId.hashCode() : 0)) * 31;
        int hashCode2 = (((hashCode + (this.totalDeliveryTasks != null ? this.totalDeliveryTasks.hashCode() : 0)) *
                31) + (this.accessCode != null ? this.accessCode.hashCode() : 0)) * 31;
        int hashCode3 = ((hashCode2 + (this.deliveryStartPoint != null ? this.deliveryStartPoint.hashCode() : 0)) * 31)
                + (this.pickupLocation != null ? this.pickupLocation.hashCode() : 0);
        int hashCode4 = ((((((hashCode3 * 31) + (this.displayShiftStart != null ? this.displayShiftStart.hashCode()
                : 0)) * 31) + (this.deliveryTasks != null ? this.deliveryTasks.hashCode() : 0)) * 31)
                + (this.status != null ? this.status.hashCode() : 0)) * 31;
        int hashCode5 = (hashCode4 + (this.buDispatchPhoneNumber != null ? this.buDispatchPhoneNumber.hashCode() : 0))
                * 31;
        if (this.type != null) {
            i = this.type.hashCode();
        }
        return hashCode5 + i;
    }

    /**
     * Prints the fields in the same order hashCode folds them; nested DTOs and the task list
     * appear through their own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BelnerelTripDTO(tripId=").append(this.tripId).append(", tripExternalId=").append(this
                .tripExternalId).append(", totalDeliveryTasks=").append(this.totalDeliveryTasks).append(", accessCode=")
                .append(this.accessCode).append(", deliveryStartPoint=").append(this.deliveryStartPoint)
                .append(", pickupLocation=").append(this.pickupLocation).append(", displayShiftStart=")
                .append(this.displayShiftStart).append(", deliveryTasks=").append(this.deliveryTasks)
                .append(", status=").append(this.status).append(", buDispatchPhoneNumber=")
                .append(this.buDispatchPhoneNumber).append(", type=").append(this.type).append(")");
        return sb.toString();
    }
}
