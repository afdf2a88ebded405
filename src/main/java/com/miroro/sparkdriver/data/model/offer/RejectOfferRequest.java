/*
 * Holds an immutable request pairing an offer id with a driver id for rejecting an offer. Both ids
 * are required when it is built. Two requests are equal, and hash the same way, exactly when both
 * ids match.
 */
package com.miroro.sparkdriver.data.model.offer;

import kotlin.jvm.internal.Intrinsics;

public final class RejectOfferRequest {

    private final String offerId;
    private final String driverId;

    /**
     * Throws on either null id, so every instance holds two non-null strings.
     */
    public RejectOfferRequest(String offerId, String driverId) {
        Intrinsics.checkNotNullParameter(offerId, "offerId");
        Intrinsics.checkNotNullParameter(driverId, "driverId");

        this.offerId = offerId;
        this.driverId = driverId;
    }

    /**
     * Checks identity first and otherwise requires the same type, so a matching AcceptOfferRequest
     * is still unequal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RejectOfferRequest) {
                RejectOfferRequest rejectOfferRequest = (RejectOfferRequest) obj;
                if (Intrinsics.areEqual(this.offerId, rejectOfferRequest.offerId) &&
                    Intrinsics.areEqual(this.driverId, rejectOfferRequest.driverId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the ids as 31 * offerId's hash + driverId's hash. For example, "x" (120) and "y"
     * (121) give 3720 + 121 = 3841.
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
        StringBuilder s = new StringBuilder("RejectOfferRequest(offerId=").append(this.offerId).append(", driverId=");
        return s.append(this.driverId).append(")").toString();
    }
}
