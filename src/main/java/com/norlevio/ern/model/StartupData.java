/*
 * Gathers the data handed over at startup: a pick walk time string, an EnvironmentInfo, a list of
 * OrderInfo and a ShopperInfo. toBundle nests each model's own Bundle and passes the list to
 * BridgeArguments. The Bundle constructor rebuilds the nested models through their own Bundle
 * constructors, so their key checks apply recursively. Parceling writes and reads this one nested
 * Bundle, and the Builder takes all four values at once.
 */
package com.norlevio.ern.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanletra.electrode.reactnative.bridge.Bridgeable;
import com.lanletra.electrode.reactnative.bridge.util.BridgeArguments;

import java.util.List;

public class StartupData implements Parcelable, Bridgeable {
    private String pickWalkTime;
    private EnvironmentInfo environmentInfo;
    private List<OrderInfo> orderList;
    private ShopperInfo shopperInfo;

    public EnvironmentInfo getEnvironmentInfo() {
        return environmentInfo;
    }

    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    public String getPickWalkTime() {
        return pickWalkTime;
    }

    public ShopperInfo getShopperInfo() {
        return shopperInfo;
    }

    /**
     * environmentInfo and shopperInfo must be non-null here, because toBundle is called on them
     * directly. The list is stored under orderList through BridgeArguments.updateBundleWithList,
     * and the Bundle constructor reads it back with getParcelableArray.
     */
    @Override public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("pickWalkTime", pickWalkTime);
        bundle.putBundle("environmentInfo", environmentInfo.toBundle());
        BridgeArguments.updateBundleWithList(orderList, bundle, "orderList");
        bundle.putBundle("shopperInfo", shopperInfo.toBundle());
        return bundle;
    }

    @Override public String toString() {
        // Nested models use their own toString, and the list uses List.toString, which calls
        // toString on each OrderInfo, e.g.
        // {pickWalkTime:"5",environmentInfo:{countryCode:"US",environment:null},orderList:[...],shopperInfo:...}.
        return "{pickWalkTime:" +  (pickWalkTime != null ? "\"" + pickWalkTime + "\"" : null) + ",environmentInfo:" + (environmentInfo != null ? environmentInfo.toString(): null) + ",orderList:" + (orderList != null ? orderList.toString(): null) + ",shopperInfo:" + (shopperInfo != null ? shopperInfo.toString(): null) + "}";
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(toBundle());
    }

    public static final Creator<StartupData> CREATOR = new Creator<StartupData>() {
        public StartupData createFromParcel(Parcel source) {
            return new StartupData(source);
        }

        public StartupData[] newArray(int size) {
            return new StartupData[size];
        }
    };

    private StartupData() {
    }

    private StartupData(StartupData.Builder builder) {
        this.pickWalkTime = builder.pickWalkTime;
        this.environmentInfo = builder.environmentInfo;
        this.orderList = builder.orderList;
        this.shopperInfo = builder.shopperInfo;
    }

    private StartupData(Parcel source) {
        this(source.readBundle());
    }

    /**
     * All four keys must be present before anything is read. After that, a nested Bundle missing
     * one of its own keys makes the EnvironmentInfo or ShopperInfo constructor throw
     * IllegalArgumentException, so one bad nested field rejects the whole StartupData.
     */
    public StartupData(Bundle bundle) {

        if (!bundle.containsKey("pickWalkTime")) {
            throw new IllegalArgumentException("pickWalkTime property is required");
        }

        if (!bundle.containsKey("environmentInfo")) {
            throw new IllegalArgumentException("environmentInfo property is required");
        }

        if (!bundle.containsKey("orderList")) {
            throw new IllegalArgumentException("orderList property is required");
        }

        if (!bundle.containsKey("shopperInfo")) {
            throw new IllegalArgumentException("shopperInfo property is required");
        }
        this.pickWalkTime = bundle.getString("pickWalkTime");
        this.environmentInfo = bundle.containsKey("environmentInfo") ? (new EnvironmentInfo(bundle.getBundle("environmentInfo"))) : null;
        // BridgeArguments.getList turns the stored Parcelable array back into a List of OrderInfo.
        this.orderList = bundle.containsKey("orderList") ? BridgeArguments.getList(bundle.getParcelableArray("orderList"), OrderInfo.class) : null;
        this.shopperInfo = bundle.containsKey("shopperInfo") ? (new ShopperInfo(bundle.getBundle("shopperInfo"))) : null;
    }

    public static class Builder {
        private final String pickWalkTime;
        private final EnvironmentInfo environmentInfo;
        private final List<OrderInfo> orderList;
        private final ShopperInfo shopperInfo;

        /**
         * The list is stored by reference, and build passes that same reference on, so the built
         * StartupData shares the caller's list instance and later changes to that list show
         * through.
         */
        public Builder(String pickWalkTime, EnvironmentInfo environmentInfo, List<OrderInfo> orderList, ShopperInfo shopperInfo) {
            this.pickWalkTime = pickWalkTime;
            this.environmentInfo = environmentInfo;
            this.orderList = orderList;
            this.shopperInfo = shopperInfo;
        }

        public StartupData build() {
            return new StartupData(this);
        }
    }
}
