/*
 * Pairs a trip id with its list of cold-chain expiry entries and gives the pair value equality.
 * Unlike the other model classes here, it is not Serializable.
 */
package com.miroro.sparkdriver.data.model;

import java.util.List;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class ColdChainDetails {

    private List<ColdChainExpiryDetail> coldChainExpiryDetails;

    private String tripId;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ColdChainDetails) {
                ColdChainDetails coldChainDetails = (ColdChainDetails) obj;
                // List equality is element by element and in order, so the same entries in another
                // order make the objects unequal.
                if (!Intrinsics.areEqual(this.tripId, coldChainDetails.tripId) || !Intrinsics.areEqual(this.coldChainExpiryDetails, coldChainDetails.coldChainExpiryDetails)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.tripId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<ColdChainExpiryDetail> list = this.coldChainExpiryDetails;
        if (list != null) {
            // List.hashCode depends on each element's hash and position, so it matches the
            // order-sensitive equals above; a null list counts as 0.
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("ColdChainDetails(tripId=");
        builder.append(this.tripId);
        builder.append(", coldChainExpiryDetails=");
        // The list, or null, is written after the trip id and closed with a parenthesis.
        return Helpers.appendListAndString(builder, this.coldChainExpiryDetails, ")");
    }

    public final List<ColdChainExpiryDetail> getColdChainExpiryDetails() {
        return this.coldChainExpiryDetails;
    }

    public final String getTripId() {
        return this.tripId;
    }
}
