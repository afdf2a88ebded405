package com.miroro.sparkdriver.data.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miroro.sparkdriver.data.model.OfferStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.io.Serializable;

public final class AvailableOffer extends Offer implements Serializable {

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
    /**
     * Neither flag is annotated, and isAvailable is true only when both are false.
     */
    private boolean isExpired;
    private boolean isTakenAlready;
    // the JSON's status is the Offer's; this one only marks the offer accepted here
    private transient OfferStatus status = OfferStatus.OFFER_PUBLISHED;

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

    /** Its one trip, which the Offer's header and trip details read as the first. */
    @Override
    public Trip getFirstTrip() {
        return trip;
    }

    /** Each available offer equals only itself, as before it was an Offer, whose fields it mostly leaves empty. */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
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
