package com.miroro.gif2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top-level payload of environment, orders and shopper, nested as child Bundles when flattened.
 */
public class GIFStartupData implements Parcelable {

    private GIFEnvironmentInfo environmentInfo;

    private java.util.List<GIFOrderInfo> orderList;

    private GIFShopperInfo shopperInfo;

    /**
     * Create a new instance of Builder for GIFStartupData.
     */
    public static class Builder {

        /**
         * Every setter is optional and build performs no checks, so unset fields stay null.
         */
        private GIFEnvironmentInfo environmentInfo;

        private java.util.List<GIFOrderInfo> orderList;

        private GIFShopperInfo shopperInfo;

        /**
         * Set the corresponding field.
         *
         * @param environmentInfo environment info
         * @return Instance of this Builder.
         */
        public Builder setGIFEnvironmentInfo(GIFEnvironmentInfo environmentInfo) {
            this.environmentInfo = environmentInfo;
            return this;
        }

        /**
         * Set the corresponding field.
         *
         * @param orderList order list
         * @return Instance of this Builder.
         */
        public Builder setGIFOrderInfo(java.util.List<GIFOrderInfo> orderList) {
            this.orderList = orderList;
            return this;
        }

        /**
         * Set the corresponding field.
         *
         * @param shopperInfo shopper info
         * @return Instance of this Builder.
         */
        public Builder setGIFShopperInfo(GIFShopperInfo shopperInfo) {
            this.shopperInfo = shopperInfo;
            return this;
        }

        /**
         * Build the corresponding GIFStartupData object.
         * @return GIFStartupData object built.
         */
        public GIFStartupData build() {
            return new GIFStartupData(this);
        }

    }

    /**
     * Get the environment info.
     *
     * @return The environment info.
     */
    public GIFEnvironmentInfo getEnvironmentInfo() {
        return this.environmentInfo;
    }

    /**
     * Get the list of orders.
     *
     * @return The list of orders.
     */
    public java.util.List<GIFOrderInfo> getOrderList() {
        // Returns the held list itself, not a copy.
        return this.orderList;
    }

    /**
     * Get the shopper info.
     *
     * @return The shopper info.
     */
    public GIFShopperInfo getShopperInfo() {
        return this.shopperInfo;
    }

    /**
     * Set the environment info.
     *
     * @param environmentInfo Environment info
     */
    public void setEnvironmentInfo(GIFEnvironmentInfo environmentInfo) {
        this.environmentInfo = environmentInfo;
    }

    /**
     * Set the list of orders.
     *
     * @param orderList List of orders
     */
    public void setOrderList(java.util.List<GIFOrderInfo> orderList) {
        this.orderList = orderList;
    }

    /**
     * Set the shopper info.
     *
     * @param shopperInfo Shopper info
     */
    public void setShopperInfo(GIFShopperInfo shopperInfo) {
        this.shopperInfo = shopperInfo;
    }

    /**
     * Convert this instance of GIFStartupData to a Bundle.
     *
     * @return A new Bundle containing the key-value pairs of this instance of GIFStartupData.
     */
    public android.os.Bundle toBundle() {
        final android.os.Bundle bundle = new android.os.Bundle();
        // environmentInfo and shopperInfo must be non-null here, or a NullPointerException is
        // thrown. The no-argument constructor and an empty Builder leave both null.
        bundle.putBundle("environmentInfo", environmentInfo.toBundle());
        // Stored under the key that the Bundle constructor reads back with getParcelableArray and
        // BridgeArguments.getList.
        com.lanletra.electrode.reactnative.bridge.util.BridgeArguments.updateBundleWithList(orderList, bundle, "orderList");
        bundle.putBundle("shopperInfo", shopperInfo.toBundle());
        return bundle;
    }

    /**
     * Get the string representation of this instance of GIFStartupData.
     *
     * @return JS String representation of the object.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append('{');
        sb.append("environmentInfo:");
        // Children are embedded unquoted through their own toString, e.g.
        // {environmentInfo:{countryCode:"US",environment:"QA"},orderList:[{...}],shopperInfo:{...}}.
        sb.append(environmentInfo != null ? environmentInfo.toString() : null);
        sb.append(",orderList:");
        sb.append(orderList != null ? orderList.toString() : null);
        sb.append(",shopperInfo:");
        sb.append(shopperInfo != null ? shopperInfo.toString() : null);
        sb.append('}');
        return sb.toString();
    }

    /**
     * {@link GIFStartupData} Parcelable Creator
     */
    public static final Creator<GIFStartupData> CREATOR = new Creator<GIFStartupData>() {

        @Override
        public GIFStartupData createFromParcel(Parcel source) {
            return new GIFStartupData(source);
        }

        @Override
        public GIFStartupData[] newArray(int size) {
            return new GIFStartupData[size];
        }
    };

    /**
     * Constructor used by {@link #CREATOR} to deserialize an object from a Parcel.
     *
     * @param source The Parcel to read the object's data from.
     */
    private GIFStartupData(Parcel source) {
        // The Parcel holds one Bundle; nested objects are rebuilt through their own Bundle
        // constructors.
        this(source.readBundle());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this GIFStartupData into a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or
     *              Parcelable#PARCELABLE_WRITE_RETURN_VALUE
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay symmetric with the Parcel constructor, which reads exactly one Bundle.
        dest.writeBundle(this.toBundle());
    }

    /**
     * De-serialize a GIFStartupData object from a Bundle.
     *
     * @param source A Bundle containing the data to be read.
     */
    public GIFStartupData(android.os.Bundle source) {
        // All three keys are required, or IllegalArgumentException is thrown. The nested Bundle
        // constructors apply their own required-key checks, so a child missing a key fails here
        // too.
        if (!source.containsKey("environmentInfo")) {
            throw new IllegalArgumentException("environmentInfo property is required");
        }
        if (!source.containsKey("orderList")) {
            throw new IllegalArgumentException("orderList property is required");
        }
        if (!source.containsKey("shopperInfo")) {
            throw new IllegalArgumentException("shopperInfo property is required");
        }
        this.environmentInfo = (source.containsKey("environmentInfo") ? new GIFEnvironmentInfo(source.getBundle("environmentInfo")) : null);
        this.orderList = (source.containsKey("orderList") ? com.lanletra.electrode.reactnative.bridge.util.BridgeArguments.getList(source.getParcelableArray("orderList"), GIFOrderInfo.class) : null);
        this.shopperInfo = (source.containsKey("shopperInfo") ? new GIFShopperInfo(source.getBundle("shopperInfo")) : null);
    }

    /**
     * Constructor used by {@link Builder} to create an object
     *
     * @param builder used to create this object
     */
    private GIFStartupData(Builder builder) {
        this.environmentInfo = builder.environmentInfo;
        this.orderList = builder.orderList;
        this.shopperInfo = builder.shopperInfo;
    }

    /**
     * Create a new instance of GIFStartupData.
     *
     * @param environmentInfo environment information
     * @param orderList list of orders
     * @param shopperInfo shopper information
     */
    public GIFStartupData(GIFEnvironmentInfo environmentInfo, java.util.List<GIFOrderInfo> orderList, GIFShopperInfo shopperInfo) {
        // Fields are stored as given, with no null checks, and the list is not copied.
        this.environmentInfo = environmentInfo;
        this.orderList = orderList;
        this.shopperInfo = shopperInfo;
    }

    /**
     * Create a new instance of GIFStartupData.
     */
    public GIFStartupData() {}

}
