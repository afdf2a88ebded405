/*
 * Immutable GPS reading of the driver: coordinates, time zone and accuracy, with value equality
 * and a matching hash over all four fields.
 */
package com.miroro.sparkdriver.data.model.trip;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * The driver location entity class
 *
 * @property latitude driver current latitude
 * @property longitude driver current longitude
 * @property timeZone driver time zone
 * @property accuracy driver gps accuracy
 *
 **/
public final class DriverLocation {
    /**
     * Two readings at the same spot with different accuracy are unequal.
     */
    private final int accuracy;
    private final double latitude;
    private final double longitude;
    /**
     * Stored as the constructor receives it; the class does not parse or validate the zone text.
     */
    private final String timeZone;

    public DriverLocation(double latitude, double longitude, String timeZone, int accuracy) {
        // The time zone is required; coordinates and accuracy are stored as given, without range
        // checks.
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
        this.accuracy = accuracy;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final int getAccuracy() {
        return this.accuracy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof DriverLocation) {
            DriverLocation location = (DriverLocation) other;
            // Coordinates compare with Double.compare, so NaN equals NaN and 0.0 differs from
            // -0.0, which agrees with the bit-based hash below.
            return Double.compare(this.latitude, location.latitude) == 0 && Double.compare(this.longitude, location.longitude) == 0 && Intrinsics.areEqual(this.timeZone, location.timeZone) && this.accuracy == location.accuracy;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(this.latitude);
        // Builds ((lat times 31 plus lon) times 31 plus timeZone) times 31 plus accuracy, where
        // each coordinate is its 64-bit pattern folded to 32 bits. Changing accuracy by 1 changes
        // the hash by exactly 1.
        int result = (int) (bits ^ bits >>> 32) * 31;
        bits = Double.doubleToLongBits(this.longitude);
        result = (result + (int) (bits ^ bits >>> 32)) * 31;
        String timeZone = this.timeZone;
        return (result + (timeZone != null ? timeZone.hashCode() : 0)) * 31 + this.accuracy;
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("DriverLocation(latitude=");
        builder.append(this.latitude);
        builder.append(", longitude=");
        builder.append(this.longitude);
        builder.append(", timeZone=");
        builder.append(this.timeZone);
        builder.append(", accuracy=");
        return Helpers.appendIntAndString(builder, this.accuracy, ")");
    }
}
