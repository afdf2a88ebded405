/*
 * Mutable, serializable description of a pickup store: location, contact details, instructions,
 * parking bays and fulfillment type. It is filled through setters or by Gson, which maps the JSON
 * keys deliveryStartPointDesc and deliveryStartPointName onto storeAddress and storeName. Equality
 * and hashing use a fixed subset of nine fields. Objects that differ only in country code, parking
 * data or pickup instructions therefore count as the same start point.
 */
package com.miroro.sparkdriver.data.model.trip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DeliveryStartPoint implements Serializable {
    private String countryCode;
    private FulfillmentType fulfillmentType;
    private Double latitude;
    private Double longitude;
    private ParkingBayNumber parkedSpotInfo;
    private ParkingBayFeature parkingBayFeature;
    /**
     * Starts as an empty list, so getParkingBayInfo returns an empty list rather than null until a
     * setter replaces it; this default list cannot be added to.
     */
    private List<ParkingBayNumber> parkingBayInfo = Collections.emptyList();
    private String pickUpInstructions;
    private String pickupLocationImageUrl;
    /**
     * Gson reads and writes this field under the deliveryStartPointDesc key, not under
     * storeAddress.
     */
    @SerializedName("deliveryStartPointDesc")
    private String storeAddress;
    /**
     * The same kind of mapping applies to the name, under deliveryStartPointName.
     */
    @SerializedName("deliveryStartPointName")
    private String storeName;
    private String storePhoneNumber;
    private TenantDetails tenantDetails;
    /**
     * This class has no accessor for it, yet it takes part in equals and hashCode, so two points
     * differ whenever this value differs.
     */
    private String externalId;

    /**
     * Gson can use this no-argument constructor, which keeps field initializers such as the empty
     * parking list.
     */
    public DeliveryStartPoint() {
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public FulfillmentType getFulfillmentType() {
        return this.fulfillmentType;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public ParkingBayNumber getParkedSpotInfo() {
        return this.parkedSpotInfo;
    }

    public ParkingBayFeature getParkingBayFeature() {
        return this.parkingBayFeature;
    }

    public List<ParkingBayNumber> getParkingBayInfo() {
        return this.parkingBayInfo;
    }

    public String getPickUpInstructions() {
        return this.pickUpInstructions;
    }

    public String getPickupLocationImageUrl() {
        return this.pickupLocationImageUrl;
    }

    public String getStoreAddress() {
        return this.storeAddress;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getStorePhoneNumber() {
        return this.storePhoneNumber;
    }

    public TenantDetails getTenantDetails() {
        return this.tenantDetails;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFulfillmentType(FulfillmentType fulfillmentType) {
        this.fulfillmentType = fulfillmentType;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setParkedSpotInfo(ParkingBayNumber parkingBayNumber) {
        this.parkedSpotInfo = parkingBayNumber;
    }

    public void setParkingBayFeature(ParkingBayFeature parkingBayFeature) {
        this.parkingBayFeature = parkingBayFeature;
    }

    /**
     * Accepts any list, including null, so after this call getParkingBayInfo may no longer return
     * the empty default.
     */
    public void setParkingBayInfo(List<ParkingBayNumber> parkingBayInfo) {
        this.parkingBayInfo = parkingBayInfo;
    }

    public void setPickUpInstructions(String pickUpInstructions) {
        this.pickUpInstructions = pickUpInstructions;
    }

    public void setPickupLocationImageUrl(String pickupLocationImageUrl) {
        this.pickupLocationImageUrl = pickupLocationImageUrl;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStorePhoneNumber(String storePhoneNumber) {
        this.storePhoneNumber = storePhoneNumber;
    }

    public void setTenantDetails(TenantDetails tenantDetails) {
        this.tenantDetails = tenantDetails;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (this == obj) {
            return true;
        }
        // The exact-class check means a subclass instance is never equal to a plain
        // DeliveryStartPoint, even with identical fields.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DeliveryStartPoint deliveryStartPoint = (DeliveryStartPoint) obj;
        // Boxed latitude and longitude compare through Double.equals, so null matches only null
        // and NaN matches NaN.
        if (!(Objects.equals(this.externalId, deliveryStartPoint.externalId) && Objects.equals(this.storeName, deliveryStartPoint.storeName) && Objects.equals(this.storeAddress, deliveryStartPoint.storeAddress) && Objects.equals(this.latitude, deliveryStartPoint.latitude) && Objects.equals(this.longitude, deliveryStartPoint.longitude) && Objects.equals(this.storePhoneNumber, deliveryStartPoint.storePhoneNumber) && Objects.equals(this.tenantDetails, deliveryStartPoint.tenantDetails) && Objects.equals(this.fulfillmentType, deliveryStartPoint.fulfillmentType) && Objects.equals(this.pickupLocationImageUrl, deliveryStartPoint.pickupLocationImageUrl))) {
            isEqual = false;
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares; add or drop a field in both places
        // together. The hash changes when any of these fields is set on an instance already stored
        // in a hash-based collection.
        return Objects.hash(this.externalId, this.storeName, this.storeAddress, this.latitude, this.longitude, this.storePhoneNumber, this.pickupLocationImageUrl, this.fulfillmentType, this.tenantDetails);
    }
}
