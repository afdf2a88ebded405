package com.miroro.sparkdriver.data.model.trip;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entity class for Parking Bay Number Submission.
 */
public final class ParkingBayNumber implements Serializable {

    /**
     * Selected Parking bay number.
     */
    private String spotNumber;

    /**
     * Getter method for Parking Bay number.
     * @return the Parking bay number.
     */
    public final String getSpotNumber() {
        return spotNumber;
    }

    /**
     * Selected Parking bay id.
     */
    private String id;

    /**
     * Getter method for Parking Bay id.
     * @return the Parking bay id.
     */
    public final String getId() {
        return id;
    }

    /**
     * Instantiates a new ParkingBayNumber.
     *
     * @param spotNumber the parking bay number
     * @param id the parking bay id
     */
    public ParkingBayNumber(String spotNumber, String id) {
        // spotNumber and id must be non-null, and either null throws. equals is not overridden, so
        // two instances are equal only if they are the same object.
        Intrinsics.checkNotNullParameter(spotNumber, "spotNumber");
        this.spotNumber = spotNumber;
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

}
