/*
 * Immutable pairing of a trip id with the order ids to reschedule on it, both required non-null,
 * with value equality, hashing and a string form over the pair.
 */
package com.miroro.sparkdriver.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RescheduleTrip {
    private final String tripId;

    private final List<String> orderIds;

    public RescheduleTrip(String tripId, List<String> orderIds) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(orderIds, "orderIds");
        this.tripId = tripId;
        // The list is kept by reference, so later changes to it alter this trip's equality and
        // hash.
        this.orderIds = orderIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RescheduleTrip)) {
                return false;
            }
            RescheduleTrip rescheduleTrip = (RescheduleTrip) obj;
            // orderIds are compared by List.equals, which is order-sensitive, so ["a","b"] and
            // ["b","a"] differ.
            if (!Intrinsics.areEqual(this.tripId, rescheduleTrip.tripId) || !Intrinsics.areEqual(this.orderIds, rescheduleTrip.orderIds)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.tripId;
        int i = 0;
        // The result is 31 times the tripId hash plus the orderIds list hash.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        List<String> ids = this.orderIds;
        if (ids != null) {
            i = ids.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RescheduleTrip(tripId=");
        builder.append(this.tripId);
        builder.append(", orderIds=");
        builder.append(this.orderIds);
        builder.append(")");
        return builder.toString();
    }
}
