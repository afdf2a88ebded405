/*
 * Holds the list of trips read from a trip list response, returned as stored.
 */
package com.miroro.sparkdriver.data.model.trip;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TripListResponse {

    @Expose
    private List<Trip> trips;

    public List<Trip> getTrips() {
        return trips;
    }
}
