/*
 * Models a delivery block offer for a driver, with its store, shift times, trips, status and
 * price, filled by Gson and Serializable. Most fields have only getters, so their values come from
 * deserialization. equals and hashCode compare the same fourteen fields, which keeps the two
 * consistent. The two expiry flags are left out of both, so changing them never changes an offer's
 * equality. getFirstTrip and hasTrips give null-safe access to the trip list. getShiftStartDay
 * derives a calendar day from shiftStart.
 */
package com.miroro.sparkdriver.data.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miroro.sparkdriver.data.model.availability.DeliveryArea;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Offer implements Serializable {
    // transient, as the expiry below: an AvailableOffer, which is an Offer, reads these from JSON
    // into fields of its own, and Gson takes one field of a name in a class and its superclasses
    private transient boolean isExpired = false;
    private transient boolean isTakenAlready = false;
    @Expose
    private String blockGroupId;
    @Expose
    private String blockId;
    @Expose
    private Date displayShiftStart;
    @Expose
    private Date shiftEnd;
    @Expose
    private String storeId;
    @Expose
    private String storeName;
    @Expose
    private Date shiftStart;
    @Expose
    @SerializedName("expiry")
    private transient Date expiryTime;
    private boolean cutoffExecuted;

    private List<Trip> trips;

    @Expose
    private Status status;

    @Expose
    private String driverId;
    /**
     * Protected so that AvailableOffer can return it from its own getPrice.
     */
    @Expose
    protected double price;

    private DeliveryArea deliveryArea;

    public String getBlockGroupId() {
        return blockGroupId;
    }

    public String getBlockId() {
        return blockId;
    }

    public Date getDisplayShiftStart() {
        return displayShiftStart;
    }

    public double getPrice() {
        return price;
    }

    public Date getShiftEnd() {
        return shiftEnd;
    }

    /**
     * getClass, unlike instanceof, makes an AvailableOffer never equal a plain Offer, even when
     * every compared field matches.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Offer offer = (Offer) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
        return Double.compare(offer.price, price) == 0
            && cutoffExecuted == offer.cutoffExecuted
            && Objects.equals(storeName, offer.storeName)
            && Objects.equals(blockId, offer.blockId)
            && Objects.equals(blockGroupId, offer.blockGroupId)
            && Objects.equals(storeId, offer.storeId)
            && Objects.equals(driverId, offer.driverId)
            && Objects.equals(shiftStart, offer.shiftStart)
            && Objects.equals(shiftEnd, offer.shiftEnd)
            && Objects.equals(displayShiftStart, offer.displayShiftStart)
            && Objects.equals(expiryTime, offer.expiryTime)
            && status == offer.status
            && Objects.equals(trips, offer.trips)
            && Objects.equals(deliveryArea, offer.deliveryArea);
    }

    public Date getShiftStart() {
        return shiftStart;
    }

    /**
     * Truncates shiftStart to midnight in the device's default time zone. For example,
     * 14:30:15.250 becomes 00:00:00.000 on the same local day.
     */
    public Date getShiftStartDay() {
        Calendar calendar = Calendar.getInstance();
        // Throws NullPointerException when shiftStart is null.
        calendar.setTimeInMillis(shiftStart.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Hashes exactly the fields equals compares, with price boxed by Objects.hash.
     */
    @Override public int hashCode() {
        return Objects.hash(storeName, blockId, blockGroupId, storeId, driverId, shiftStart, shiftEnd, displayShiftStart, expiryTime, price, status, cutoffExecuted, trips, deliveryArea);
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returns null when the list is null or empty, so callers never hit an index error.
     */
    public Trip getFirstTrip() {
        if (hasTrips()) {
            return trips.get(0);
        }
        return null;
    }

    public List<Trip> getTrips() {
        return trips;
    }

    public boolean hasTrips() {
        return trips != null && !trips.isEmpty();
    }

    /**
     * RejectOffer sends one of these constants by its name() as its status string.
     */
    public enum Status {
        OFFER_PUBLISHED, CREATED, REJECTED_TRIP_UNASSIGNED, REJECTED_TRIP_ASSIGNED, TRIP_ASSIGNED, TRIP_UNASSIGNED, TRIP_STARTED, COMPLETED, ACCEPTED
    }
}
