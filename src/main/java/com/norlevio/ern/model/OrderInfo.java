/*
 * Holds a customer order number and a customer phone number as a pair that crosses the bridge as a
 * Bundle and travels through Android parcels inside that same Bundle. The Builder or the Bundle
 * constructor creates instances. writeToParcel and createFromParcel both go through toBundle and
 * the Bundle constructor, so every unparcelled instance has passed the key checks. There are no
 * setters, so the fields are set only at construction.
 */
package com.norlevio.ern.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanletra.electrode.reactnative.bridge.Bridgeable;

public class OrderInfo implements Parcelable, Bridgeable {
    private String customerOrderNumber;
    private String customerPhoneNumber;

    public String getCustomerOrderNumber() {
        return customerOrderNumber;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    /**
     * Writes both keys unconditionally, nulls included, which keeps the output acceptable to the
     * Bundle constructor.
     */
    @Override public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("customerOrderNumber", customerOrderNumber);
        bundle.putString("customerPhoneNumber", customerPhoneNumber);
        return bundle;
    }

    @Override public String toString() {
        // A null field prints unquoted, e.g. order number "42" with no phone number gives
        // {customerOrderNumber:"42",customerPhoneNumber:null}.
        return "{customerOrderNumber:" +  (customerOrderNumber != null ? "\"" + customerOrderNumber + "\"" : null) + ",customerPhoneNumber:" +  (customerPhoneNumber != null ? "\"" + customerPhoneNumber + "\"" : null) + "}";
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(toBundle());
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    private OrderInfo() {
    }

    private OrderInfo(OrderInfo.Builder builder) {
        this.customerOrderNumber = builder.customerOrderNumber;
        this.customerPhoneNumber = builder.customerPhoneNumber;
    }

    private OrderInfo(Parcel source) {
        this(source.readBundle());
    }

    /**
     * Rejects a Bundle missing either key and checks customerOrderNumber first, so a Bundle
     * lacking both reports only that one. The values themselves are not validated, so null or
     * empty strings are kept as they are.
     */
    public OrderInfo(Bundle bundle) {

        if (!bundle.containsKey("customerOrderNumber")) {
            throw new IllegalArgumentException("customerOrderNumber property is required");
        }

        if (!bundle.containsKey("customerPhoneNumber")) {
            throw new IllegalArgumentException("customerPhoneNumber property is required");
        }
        this.customerOrderNumber = bundle.getString("customerOrderNumber");
        this.customerPhoneNumber = bundle.getString("customerPhoneNumber");
    }

    public static class Builder {
        private final String customerOrderNumber;
        private final String customerPhoneNumber;

        public Builder(String customerOrderNumber, String customerPhoneNumber) {
            this.customerOrderNumber = customerOrderNumber;
            this.customerPhoneNumber = customerPhoneNumber;
        }

        public OrderInfo build() {
            return new OrderInfo(this);
        }
    }
}
