/*
 * Wraps one non-null list of BelnerelTrip values and gives the wrapper value equality, hashing and
 * a readable string, all taken from that list.
 */
package com.miroro.swift.belnerel.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BelnerelHomeTripResponse {
    private final List<BelnerelTrip> trips;

    public BelnerelHomeTripResponse(final List<BelnerelTrip> trips) {
        // Throws at construction when trips is null, so getTrips never returns null; the reference
        // is stored as passed in.
        Intrinsics.checkNotNullParameter(trips, "trips");
        this.trips = trips;
    }

    public final List<BelnerelTrip> getTrips() {
        return trips;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof BelnerelHomeTripResponse)) {
            return false;
        } else {
            BelnerelHomeTripResponse other = (BelnerelHomeTripResponse) obj;
            // Equality follows the list's own equals, so two responses match only when they hold
            // equal trips in the same order.
            return Intrinsics.areEqual(this.trips, other.trips);
        }
    }

    @Override
    public int hashCode() {
        List<BelnerelTrip> trips = this.trips;
        // Delegates to the list's hashCode, so an empty list gives 1.
        return trips != null ? trips.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BelnerelHomeTripResponse(trips=");
        builder.append(this.trips);
        builder.append(")");
        return builder.toString();
    }
}
