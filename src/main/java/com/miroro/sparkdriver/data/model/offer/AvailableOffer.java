package com.miroro.sparkdriver.data.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miroro.sparkdriver.data.model.OfferStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.io.Serializable;

public final class AvailableOffer implements Serializable {

    /**
     * Starts as an empty Trip, so getTrip never returns null unless the field is overwritten with
     * null.
     */
    @SerializedName("trip")
    private Trip trip = new Trip();
    @SerializedName("expiry")
    @Expose
    private long expiryTime;
    @SerializedName("totalPlannedMileage")
    private double totalPlannedMileage;
    @Expose
    private double price;
    /**
     * Neither flag is annotated, and isAvailable is true only when both are false.
     */
    private boolean isExpired;
    private boolean isTakenAlready;
    private OfferStatus status = OfferStatus.OFFER_PUBLISHED;

    /**
     * No shown method moves status back from ACCEPTED.
     */
    public void markAccepted() {
        status = OfferStatus.ACCEPTED;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public double getPrice() {
        return price;
    }

    public Trip getTrip() {
        return trip;
    }

    /**
     * Compares status rather than the expiry flags, so an offer can be accepted and expired at
     * once.
     */
    public boolean isAccepted() {
        return status == OfferStatus.ACCEPTED;
    }

    public boolean isAvailable() {
        return !isExpired && !isTakenAlready;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isTakenAlready() {
        return isTakenAlready;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setTakenAlready(boolean takenAlready) {
        isTakenAlready = takenAlready;
    }
}
