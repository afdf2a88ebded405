/*
 * Holds an immutable request pairing an offer id with a driver id. Both ids are checked for null
 * at construction. Equality, hash and string form are all built from the two ids.
 */
package com.miroro.sparkdriver.data.model.offer;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptOfferRequest {
    private final String offerId;
    private final String driverId;

    /**
     * Each checkNotNullParameter call throws when its argument is null, so an instance never holds
     * null ids.
     */
    public AcceptOfferRequest(String offerId, String driverId) {
        Intrinsics.checkNotNullParameter(offerId, "offerId");
        Intrinsics.checkNotNullParameter(driverId, "driverId");
        this.offerId = offerId;
        this.driverId = driverId;
    }

    /**
     * Two requests are equal when both their offer ids and their driver ids match, and the same
     * instance is always equal to itself.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AcceptOfferRequest) {
                AcceptOfferRequest acceptOfferRequest = (AcceptOfferRequest) obj;
                if (Intrinsics.areEqual(this.offerId, acceptOfferRequest.offerId) && Intrinsics.areEqual(this.driverId, acceptOfferRequest.driverId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The result is offerId's hash times 31 plus driverId's hash. For example, "a" (97) and "b"
     * (98) give 97 * 31 + 98 = 3105.
     */
    public int hashCode() {
        String offerId = this.offerId;
        int i = 0;
        int hashCode = (offerId != null ? offerId.hashCode() : 0) * 31;
        String driverId = this.driverId;
        if (driverId != null) {
            i = driverId.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder s = new StringBuilder("AcceptOfferRequest(offerId=").append(this.offerId).append(", driverId=");
        return s.append(this.driverId).append(")").toString();
    }
}
