/*
 * Pairs a numeric distance with its unit string as a Serializable value with getters, value-based
 * equality, a hash and a text form.
 */
package com.miroro.sparkdriver.data.model.partners;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Distance implements Serializable {
    private double value;
    private String unit;

    public final String getUnit() {
        return this.unit;
    }

    public final double getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Distance) {
                Distance other = (Distance)o;
                // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from
                // -0.0. This keeps equals consistent with the bit-based hash below.
                if (Double.compare(this.value, other.value) == 0 && Intrinsics.areEqual(this.unit, other.unit)) {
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
        // The 64 bits of value are folded into an int by XORing the high and low halves, then
        // multiplied by 31, and the unit hash is added. For 0.0 the bits are 0, so the hash is
        // just the unit's hash.
        long bits = Double.doubleToLongBits(this.value);
        String text = this.unit;
        return (int) (bits ^ bits >>> 32) * 31 + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Distance(value=" + this.value + ", unit=" + this.unit + ")";
    }
}
