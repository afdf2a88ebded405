/*
 * Immutable pair of a trip id and miles driven, both kept as strings and rejected at construction
 * if null, with value equality, hashing and a readable toString built on exactly those two fields.
 */
package com.miroro.sparkdriver.data.model.trip;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class for Mileage.
 */
public final class Mileage implements Serializable {

    /**
     * The Trip id.
     */
    private final String tripId;

    public final String getTripId() {
        return tripId;
    }

    /**
     * The Miles driven.
     */
    private final String milesDriven;

    public final String getMilesDriven() {
        return milesDriven;
    }

    /**
     * Instantiates a new Mileage.
     *
     * @param tripId      the trip id
     * @param milesDriven the miles driven
     */
    public Mileage(String tripId, String milesDriven) {
        // The Kotlin null checks throw before either field is assigned, so a constructed instance
        // never holds a null trip id or mileage.
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(milesDriven, "milesDriven");

        this.tripId = tripId;
        this.milesDriven = milesDriven;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Mileage) {
                Mileage mileage = (Mileage) o;
                // Intrinsics.areEqual compares with equals and tolerates null on either side, so
                // both fields must match for two instances to be equal.
                if (Intrinsics.areEqual(tripId, mileage.tripId)
                        && Intrinsics.areEqual(milesDriven, mileage.milesDriven)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String tripId = this.tripId;
        // The hash is 31 times the trip id hash plus the miles hash, using the same two fields
        // equals compares, so equal objects hash alike.
        int result = (tripId != null ? tripId.hashCode() : 0) * 31;
        String milesDriven = this.milesDriven;
        return result + (milesDriven != null ? milesDriven.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Mileage(tripId=").append(tripId).append(", milesDriven=").append(milesDriven)
                .append(")").toString();
    }
}
