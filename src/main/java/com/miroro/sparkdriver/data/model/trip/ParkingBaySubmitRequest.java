/*
 * Request body carrying a single parked spot id, rejected if null, with equality, hashing and
 * toString all based only on that id.
 */
package com.miroro.sparkdriver.data.model.trip;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entity class for Parking Bay Request.
 */
public final class ParkingBaySubmitRequest {

    /**
     * Selected parked spot id.
     */
    private final String parkedSpotId;

    /**
     * Instantiates a new ParkingBaySubmitRequest.
     *
     * @param parkedSpotId the parked spot id.
     */
    public ParkingBaySubmitRequest(String parkedSpotId) {
        // Throws at once on a null id, so equals and hashCode below always see a non-null string
        // on instances built here.
        Intrinsics.checkNotNullParameter(parkedSpotId, "parkedSpotId");
        this.parkedSpotId = parkedSpotId;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ParkingBaySubmitRequest) {
                ParkingBaySubmitRequest request = (ParkingBaySubmitRequest) o;
                if (Intrinsics.areEqual(parkedSpotId, request.parkedSpotId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String parkedSpotId = this.parkedSpotId;
        // The hash is just the id string's hash, so two requests for the same spot compare equal
        // and hash alike.
        return parkedSpotId != null ? parkedSpotId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ParkingBaySubmitRequest(parkedSpotId=").append(parkedSpotId).append(")")
                .toString();
    }
}
