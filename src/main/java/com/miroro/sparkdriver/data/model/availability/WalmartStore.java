/*
 * A store record with id, name, street address (serialized as "addressLine1"), coordinates, a
 * service radius with its unit, and tenant details. Equality and hashing cover every field except
 * tenantDetails, so two stores differing only in tenant are equal. All fields are annotated with
 * @Expose, which matters when Gson excludes unannotated fields.
 */
package com.miroro.sparkdriver.data.model.availability;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miroro.sparkdriver.data.model.trip.TenantDetails;

import java.io.Serializable;
import java.util.Objects;

public class WalmartStore implements Serializable {

    @Expose
    private  double radius;

    @Expose
    private  String radiusUOM;
    @Expose
    private  long storeId;

    @Expose
    private  String storeName;

    @SerializedName(value = "addressLine1")
    @Expose
    private String address;

    @Expose
    private double latitude;
    @Expose
    private double longitude;

    /**
     * Not part of equals or hashCode.
     */
    @Expose
    @SerializedName(value = "tenantDetails")
    private TenantDetails tenantDetails;

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() { return radius; }

    public String getRadiusUOM() { return radiusUOM; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WalmartStore that = (WalmartStore) o;
        // Doubles are compared with Double.compare, so NaN equals NaN but 0.0 and -0.0 differ.
        // This matches how the boxed Double values behave in Objects.hash.
        return storeId == that.storeId &&
                Double.compare(that.latitude, latitude) == 0 &&
                Double.compare(that.longitude, longitude) == 0 &&
                Double.compare(that.radius, radius) == 0 &&
                Objects.equals(storeName, that.storeName) &&
                Objects.equals(address, that.address) &&
                Objects.equals(radiusUOM, that.radiusUOM);
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() { return storeName; }

    public TenantDetails getTenantDetails() { return tenantDetails; }

    @Override
    public int hashCode() {
        // Lists the same seven fields as equals, so equal stores always produce equal hashes.
        return Objects.hash(storeId, storeName, address, latitude, longitude, radius, radiusUOM);
    }
}
