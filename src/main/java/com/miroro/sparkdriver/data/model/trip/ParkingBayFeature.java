package com.miroro.sparkdriver.data.model.trip;

import java.io.Serializable;

/**
 * Entity class for Parking Bay Feature Submission.
 */
public final class ParkingBayFeature implements Serializable {

    /**
     * Parking Bay Feature status at pickup arrival.
     */
    private final boolean enableAtPickupArrival;

    /**
     * Getter method to check whether parking bay feature is enable at pickup arrival.
     *
     * @return the enable at pickup arrival
     */
    public final boolean isEnableAtPickupArrival() {
        return enableAtPickupArrival;
    }

    /**
     * Parking Bay Feature status at return arrival.
     */
    private boolean enableAtReturnArrival;

    /**
     * Getter method to check whether parking bay feature is enable at return arrival.
     *
     * @return the enable at return arrival
     */
    public final boolean isEnableAtReturnArrival() {
        return enableAtReturnArrival;
    }

    /**
     * Instantiates a new Default Parking Bay Feature.
     */
    public ParkingBayFeature() {
        // The default leaves both flags off, the same as new ParkingBayFeature(false, false).
        this.enableAtPickupArrival = false;
        this.enableAtReturnArrival = false;
    }

    /**
     * Instantiates a new Parking Bay Feature.
     *
     * @param enableAtPickupArrival the enable at pickup arrival
     * @param enableAtReturnArrival the enable at return arrival
     */
    public ParkingBayFeature(boolean enableAtPickupArrival, boolean enableAtReturnArrival) {
        this.enableAtPickupArrival = enableAtPickupArrival;
        this.enableAtReturnArrival = enableAtReturnArrival;
    }

    /**
     * Equal only when both flags match.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ParkingBayFeature) {
                ParkingBayFeature feature = (ParkingBayFeature) o;
                if (enableAtPickupArrival == feature.enableAtPickupArrival
                        && enableAtReturnArrival == feature.enableAtReturnArrival) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The four possible states hash to distinct values: (false,false)=0, (false,true)=1,
        // (true,false)=31, (true,true)=32.
        int result = (enableAtPickupArrival ? 1 : 0) * 31;
        return result + (enableAtReturnArrival ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ParkingBayFeature(enableAtPickupArrival=").append(enableAtPickupArrival)
                .append(", enableAtReturnArrival=").append(enableAtReturnArrival).append(")").toString();
    }
}
