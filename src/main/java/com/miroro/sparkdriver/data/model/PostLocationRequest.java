/*
 * Immutable request reporting a driver's location with a tracking type, a timestamp and the
 * driver's identity, optionally tied to a trip. The constructor requires location, type and
 * driverId but lets driverType and trip be null. equals, hashCode and toString all cover the same
 * six fields in declaration order, so two requests match only when every field, including the
 * timestamp, is equal.
 */
package com.miroro.sparkdriver.data.model;

import com.miroro.sparkdriver.data.model.trip.DriverLocation;

import kotlin.jvm.internal.Intrinsics;

public final class PostLocationRequest {
    private final DriverLocation location;

    private final TrackingType type;

    /**
     * Stored as given; the constructor applies no unit or range check.
     */
    private final long timestamp;

    private final String driverId;

    /**
     * Nullable, unlike driverId, and still part of equality and hashing.
     */
    private final String driverType;

    /**
     * Nullable; a request without a trip compares equal only to another request without one.
     */
    private final TripInfo trip;

    public PostLocationRequest(DriverLocation location, TrackingType type, long timestamp, String driverId, String driverType, TripInfo trip) {
        // Throws at once on a null location, type or driverId; driverType and trip are not
        // checked.
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(driverId, "driverId");
        this.location = location;
        this.type = type;
        this.timestamp = timestamp;
        this.driverId = driverId;
        this.driverType = driverType;
        this.trip = trip;
    }

    public final String getDriverId() {
        return this.driverId;
    }

    public final DriverLocation getLocation() {
        return this.location;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final TripInfo getTrip() {
        return this.trip;
    }

    public final TrackingType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PostLocationRequest)) {
                return false;
            }
            PostLocationRequest postLocationRequest = (PostLocationRequest) obj;
            // timestamp is a primitive long, so it is compared with != rather than through
            // areEqual.
            if (!Intrinsics.areEqual(this.location, postLocationRequest.location) || !Intrinsics.areEqual(this.type, postLocationRequest.type) || this.timestamp != postLocationRequest.timestamp || !Intrinsics.areEqual(this.driverId, postLocationRequest.driverId) || !Intrinsics.areEqual(this.driverType, postLocationRequest.driverType) || !Intrinsics.areEqual(this.trip, postLocationRequest.trip)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        DriverLocation driverLocation = this.location;
        int i = 0;
        int hashCode = (driverLocation != null ? driverLocation.hashCode() : 0) * 31;
        TrackingType trackingType = this.type;
        int hashCode2 = trackingType != null ? trackingType.hashCode() : 0;
        long time = this.timestamp;
        String id = this.driverId;
        // The long timestamp folds to an int by XOR of its high and low 32 bits, as Long.hashCode
        // does, so a timestamp of 1L << 32 contributes 1. Each field is added and then multiplied
        // by 31 in turn.
        int i2 = (((((hashCode + hashCode2) * 31) + ((int) (time ^ (time >>> 32)))) * 31) + (id != null ? id.hashCode() : 0)) * 31;
        String driverTypeValue = this.driverType;
        int hashCode3 = (i2 + (driverTypeValue != null ? driverTypeValue.hashCode() : 0)) * 31;
        TripInfo tripInfo = this.trip;
        if (tripInfo != null) {
            i = tripInfo.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PostLocationRequest(location=");
        builder.append(this.location);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", driverId=");
        builder.append(this.driverId);
        builder.append(", driverType=");
        builder.append(this.driverType);
        builder.append(", trip=");
        builder.append(this.trip);
        builder.append(")");
        return builder.toString();
    }
}
