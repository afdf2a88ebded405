/*
 * Holds a list of trips and an optional availability text; the one-argument constructor leaves the
 * text null.
 */
package com.miroro.sparkdriver.data.model.trip;

import android.text.TextUtils;

import java.util.List;

public class HomeTripResponse {
    private String todaysAvailabilityText;
    private List<Trip> trips;

    public HomeTripResponse(List<Trip> trips) {
        this.trips = trips;
    }

    public HomeTripResponse(List<Trip> trips, String todaysAvailabilityText) {
        this.trips = trips;
        this.todaysAvailabilityText = todaysAvailabilityText;
    }

    public String getTodaysAvailabilityText() {
        return todaysAvailabilityText;
    }

    public List<Trip> getTrips() {
        return trips;
    }

    /**
     * TextUtils.isEmpty treats both null and zero-length text as absent, so a response built with
     * the list-only constructor returns false.
     */
    public boolean hasTodaysAvailabilityText() {
        return !TextUtils.isEmpty(todaysAvailabilityText);
    }
}
