/*
 * A delivery area: its name, its store list, an optional banner, a dispatcher contact number and
 * feature flags. Equality and hashing use only the name and the store list, so two areas that
 * differ only in banner, contact or flags compare equal. The store list starts empty, but the
 * constructor replaces it with whatever the caller passes, including null.
 */
package com.miroro.sparkdriver.data.model.availability;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeliveryArea implements Serializable {

    /**
     * Only the banner field carries Gson annotations here; the other fields use Gson's default
     * handling.
     */
    @Expose
    @SerializedName(value = "bannerDetails")
     private BannerDetails bannerDetails;
    private String areaName;
    private String dispatcherContactNo;
    private List<WalmartStore> stores = new ArrayList<>();

    private AreaFeatureFlags areaFeatureFlags;

    public DeliveryArea(String areaName, List<WalmartStore> stores) {
        this.areaName = areaName;
        this.stores = stores;
    }

    public String getAreaName() {
        return areaName;
    }

    public BannerDetails getBannerDetails() { return bannerDetails; }

    public List<WalmartStore> getStores() { return stores; }

    public String getDispatcherContactNo() { return dispatcherContactNo; }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setStores(List<WalmartStore> stores) {
        this.stores = stores;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain DeliveryArea,
        // even with the same name and stores.
        if (o == null || getClass() != o.getClass()) return false;
        DeliveryArea that = (DeliveryArea) o;
        // Store lists are compared element by element and in order, using each store's own equals.
        return Objects.equals(areaName, that.areaName) &&
                Objects.equals(stores, that.stores);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping equal areas in the same hash
        // bucket.
        return Objects.hash(areaName, stores);
    }
}
