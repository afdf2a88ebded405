/*
 * Immutable, serializable duration given as a unit tag and an integer amount, with a helper that
 * converts it to minutes.
 */
package com.miroro.sparkdriver.data.model.trip;

import java.io.Serializable;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Delta time entity class
 *
 * @property unitOfMeasure time tag
 * @property measurementValue time value
 *
 **/
public final class DeltaTime implements Serializable {
    private final int measurementValue;
    private final String unitOfMeasure;

    /**
     * The unit is required; rejecting null here also keeps the string switch in getMinutes from
     * failing.
     */
    public DeltaTime(String unitOfMeasure, int measurementValue) {
        Intrinsics.checkNotNullParameter(unitOfMeasure, "unitOfMeasure");
        this.unitOfMeasure = unitOfMeasure;
        this.measurementValue = measurementValue;
    }

    // Converts the value to minutes; units other than MIN and HR are divided by 60.
    public final int getMinutes() {
        // Units match case-sensitively: 2 with HR gives 120, 45 with MIN gives 45, and 90 in any
        // other unit gives 1 because integer division truncates.
        String unitOfMeasure = this.unitOfMeasure;
        switch (unitOfMeasure) {
            case "MIN": {
                return this.measurementValue;
            }
            case "HR": {
                return this.measurementValue * 60;
            }
        }
        return this.measurementValue / 60;
    }

    /**
     * component1 and component2 return the unit and the amount in constructor order, for
     * positional unpacking.
     */
    public final int component2() {
        return this.measurementValue;
    }

    public final String component1() {
        return this.unitOfMeasure;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof DeltaTime) {
            DeltaTime time = (DeltaTime) other;
            return Intrinsics.areEqual(this.unitOfMeasure, time.unitOfMeasure) && this.measurementValue == time.measurementValue;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String unitOfMeasure = this.unitOfMeasure;
        // The hash is 31 times the unit hash plus the amount, so the same unit with amounts 5 and
        // 6 gives hashes that differ by exactly 1.
        return ((unitOfMeasure != null ? unitOfMeasure.hashCode() : 0) * 31 + this.measurementValue);
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("DeltaTime(unitOfMeasure=").append(this.unitOfMeasure).append(", measurementValue=");
        return Helpers.appendIntAndString(builder, this.measurementValue, ")");
    }
}
