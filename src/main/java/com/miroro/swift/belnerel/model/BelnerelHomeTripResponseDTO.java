/*
 * Holds one nullable list of BelnerelTripDTO values and gives it value equality, hashing and a
 * string form.
 */
package com.miroro.swift.belnerel.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike BelnerelHomeTripResponse, trips may be null here. Nothing in this class assigns it, and
 * the getter returns it unchecked.
 */
public final class BelnerelHomeTripResponseDTO {
    private List<BelnerelTripDTO> trips;

    public final List<BelnerelTripDTO> getTrips() {
        return trips;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BelnerelHomeTripResponseDTO)) {
            return false;
        } else {
            BelnerelHomeTripResponseDTO other = (BelnerelHomeTripResponseDTO) obj;
            // Two instances whose trips are both null are equal, since areEqual counts two nulls
            // as a match.
            return Intrinsics.areEqual(this.trips, other.trips);
        }
    }

    @Override
    public int hashCode() {
        List<BelnerelTripDTO> trips = this.trips;
        // A null list hashes to 0 and an empty list to 1, so, as in equals, null and empty are
        // kept apart.
        return trips != null ? trips.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BelnerelHomeTripResponseDTO(trips=");
        builder.append(this.trips);
        builder.append(")");
        return builder.toString();
    }
}
