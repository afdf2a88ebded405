/*
 * Immutable value holding a latitude, a longitude and a non-null description, with equality over
 * all three fields.
 */
package com.miroro.sparkdriver.data.model.version;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class DropOffLocation implements Serializable {

    private final double latitude;
    private final double longitude;
    private final String description;

    public DropOffLocation(double latitude, double longitude, String description) {
        // Throws at construction when description is null. Latitude and longitude are primitives
        // and need no check.
        Intrinsics.checkNotNullParameter(description, "description");
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DropOffLocation) {
                DropOffLocation other = (DropOffLocation) obj;
                // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which agrees
                // with the bit-based hashCode below.
                return Double.compare(this.latitude, other.latitude) == 0 && Double.compare(this.longitude, other.longitude) == 0 && Intrinsics.areEqual(this.description, other.description);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long temp;
        // Folds each double's 64 bits into an int by XOR-ing the high and low halves, as
        // Double.hashCode does, then combines the fields with multiplier 31. For example, latitude
        // 0.0 has all-zero bits and contributes 0.
        temp = Double.doubleToLongBits(this.latitude);
        int result = (int)(temp ^ temp >>> 32);
        temp = Double.doubleToLongBits(this.longitude);
        result = 31 * result + (int)(temp ^ temp >>> 32);
        String desc = this.description;
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "DropOffLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ", description=" + this.description + ")";
    }
}
