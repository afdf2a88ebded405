/*
 * Immutable latitude and longitude pair for a delivery destination, with value equality and a
 * matching hash over both coordinates.
 */
package com.miroro.sparkdriver.data.model.trip;

import app.ui.helpers.Helpers;

/**
 * The delivery end point entity class.
 *
 * @property latitude end point latitude.
 * @property longitude end point longitude.
 *
 **/
public final class DeliveryEndPoint {
    private final double latitude;
    private final double longitude;

    public DeliveryEndPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("DeliveryEndPoint(latitude=");
        builder.append(this.latitude);
        builder.append(", longitude=");
        builder.append(this.longitude);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof DeliveryEndPoint) {
            DeliveryEndPoint point = (DeliveryEndPoint) other;
            // Comparing raw bit patterns means NaN equals NaN, while 0.0 and -0.0 are treated as
            // different points.
            return Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(point.latitude) && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(point.longitude);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(this.latitude);
        // Each coordinate's 64-bit pattern is folded to 32 bits by XOR of its high and low halves.
        // The parts are then combined as 31 times the latitude part plus the longitude part, using
        // the same bits that equals compares.
        int result = (int) (bits ^ bits >>> 32) * 31;
        bits = Double.doubleToLongBits(this.longitude);
        return result + (int) (bits ^ bits >>> 32);
    }
}
