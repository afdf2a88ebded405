/*
 * Mutable, serializable record of one trip event: which trip and external id, the new status,
 * store, delivery date, coordinates and event time, all boxed and nullable. It can be built fully
 * through the eight-argument constructor, or empty through the no-argument constructor and then
 * filled with setters. Equality and hashing cover all eight fields, while toString prints only the
 * trip id and status.
 */
package com.miroro.sparkdriver.data.model.trip;

import com.miroro.sparkdriver.data.model.TripStatus;

import java.io.Serializable;
import java.util.Objects;

public final class TripEventStatus implements Serializable {

    private Long storeId;
    private Long eventTime;

    public final Long getDeliveryDate() {
        return this.deliveryDate;
    }

    public final void setDeliveryDate(Long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    private Long deliveryDate;
    private Double latitude;
    private Double longitude;

    public final Long getEventTime() {
        return this.eventTime;
    }

    public final void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Only tripId and status appear, so two unequal events can print identically.
        return "TripEventStatus{" +
                "tripId='" + tripId + '\'' +
                ", status=" + status +
                '}';
    }

    private TripStatus status;

    public final void setStatus(TripStatus status) {
        this.status = status;
    }

    private String tripExternalId;

    public final void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public final void setTripExternalId(String tripExternalId) {
        this.tripExternalId = tripExternalId;
    }

    public final void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public final Long getStoreId() {
        return this.storeId;
    }

    public final String getTripExternalId() {
        return this.tripExternalId;
    }

    public final String getTripId() {
        return this.tripId;
    }


    private String tripId;

    /**
     * Stores each argument as given, with no null checks or validation.
     */
    public TripEventStatus(String tripId, String tripExternalId, TripStatus status, Long storeId, Long deliveryDate, Double latitude, Double longitude, Long eventTime) {
        this.tripId = tripId;
        this.tripExternalId = tripExternalId;
        this.status = status;
        this.storeId = storeId;
        this.deliveryDate = deliveryDate;
        this.latitude = latitude;
        this.longitude = longitude;
        this.eventTime = eventTime;
    }

    // Default-arguments constructor: every field starts out null
    public TripEventStatus(String tripId, String tripExternalId, TripStatus status, Long storeId, Long deliveryDate, Double latitude, Double longitude, Long eventTime, int defaultsMask) {
        // Neither the arguments nor defaultsMask is read; calling this with real values still
        // leaves the object empty.
        this.tripId = null;
        this.tripExternalId = null;
        this.status = null;
        this.storeId = null;
        this.deliveryDate = null;
        this.latitude = null;
        this.longitude = null;
        this.eventTime = null;
    }

    public TripEventStatus() {
        // Delegates to the constructor above, yielding an object whose eight fields are all null
        // until setters run.
        this((String) null, (String) null, (TripStatus) null, (Long) null, (Long) null, (Double) null, (Double) null, (Long) null, 255);

    }

    public final TripStatus getStatus() {
        return this.status;
    }



    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise the other object must be a
        // TripEventStatus whose eight fields all match under null-safe Objects.equals, with
        // latitude and longitude compared as boxed Doubles, so 0.0 and -0.0 differ.
        if (this != obj) {
            if (obj instanceof TripEventStatus) {
                TripEventStatus other = (TripEventStatus) obj;
                if (Objects.equals(this.tripId, other.tripId) && Objects.equals(this.tripExternalId, other.tripExternalId) && Objects.equals(this.status, other.status) && Objects.equals(this.storeId, other.storeId) && Objects.equals(this.deliveryDate, other.deliveryDate) && Objects.equals(this.latitude, other.latitude) && Objects.equals(this.longitude, other.longitude) && Objects.equals(this.eventTime, other.eventTime)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds each field into a running total multiplied by 31, a null field adding 0; for
        // example, with only tripId set to a string whose hash is h, the result is h times 31 to
        // the seventh power, wrapping on int overflow.
        int result = (tripId != null ? tripId.hashCode() : 0) * 31;
        result = (result + (tripExternalId != null ? tripExternalId.hashCode() : 0)) * 31;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        result = (result + (storeId != null ? storeId.hashCode() : 0)) * 31;
        result = (result + (deliveryDate != null ? deliveryDate.hashCode() : 0)) * 31;
        result = (result + (latitude != null ? latitude.hashCode() : 0)) * 31;
        result = (result + (longitude != null ? longitude.hashCode() : 0)) * 31;
        return result + (eventTime != null ? eventTime.hashCode() : 0);
    }
}
