/*
 * Holds completed trips that Gson reads from the "completedTrip" key.
 */
package com.miroro.sparkdriver.data.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompletedTripResponse {
    @Expose
    @SerializedName("completedTrip")
    private List<Offer> offers;
    /**
     * Public and unannotated, unlike offers, so any serializer reads or writes it directly.
     */
    public int totalCount;

    public List<Offer> getOffers() {
        return offers;
    }
}
