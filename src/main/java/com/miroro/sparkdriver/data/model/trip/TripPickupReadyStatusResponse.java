/*
 * Value holding a trip id, its pick-ready status and a pick timestamp; only the status has a
 * getter, while equals, hashCode and toString cover all three fields.
 */
package com.miroro.sparkdriver.data.model.trip;

import java.util.Objects;

public final class TripPickupReadyStatusResponse {
    private String tripId;
    private TripPickReadyStatus tripPickReadyStatus;
    private long pickTimeStamp;

    public final TripPickReadyStatus getTripPickReadyStatus() {
        return this.tripPickReadyStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TripPickupReadyStatusResponse) {
                TripPickupReadyStatusResponse other = (TripPickupReadyStatusResponse) obj;
                // The primitive timestamp is compared with ==, the two object fields with
                // null-safe equality.
                if (Objects.equals(this.tripId, other.tripId) && Objects.equals(this.tripPickReadyStatus, other.tripPickReadyStatus) && this.pickTimeStamp == other.pickTimeStamp) {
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
        // Combines the three parts with multiplier 31; the long timestamp is folded to an int by
        // xoring its high and low 32 bits, so 1 and 4294967296 both contribute 1.
        return (((this.tripId != null ? this.tripId.hashCode() : 0) * 31 + (this.tripPickReadyStatus != null ? this.tripPickReadyStatus.hashCode() : 0)) * 31 + (int) (this.pickTimeStamp ^ (this.pickTimeStamp >>> 32)));
    }

    @Override
    public String toString() {
        return "TripPickupReadyStatusResponse(tripId=" + this.tripId + ", tripPickReadyStatus=" + this.tripPickReadyStatus + ", pickTimeStamp=" + this.pickTimeStamp + ")";
    }
}
