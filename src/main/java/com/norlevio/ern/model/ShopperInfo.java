/*
 * Holds a shopper's user id, first and last name, and phone number, exchanged across the bridge as
 * a flat Bundle of four string keys and carried through Android parcels by writing that Bundle.
 * Instances come from the four-argument Builder or from a Bundle. The parcel Creator routes
 * through the Bundle constructor, so parcelled copies are checked the same way. StartupData embeds
 * one of these as a nested Bundle under its shopperInfo key and rebuilds it with this Bundle
 * constructor.
 */
package com.norlevio.ern.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanletra.electrode.reactnative.bridge.Bridgeable;

public class ShopperInfo implements Parcelable, Bridgeable {
    private String firstName;
    private String lastName;
    private String shopperPhoneNumber;
    private String userId;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getShopperPhoneNumber() {
        return shopperPhoneNumber;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * All four keys are written with nulls kept, in the same order the Bundle constructor checks
     * them.
     */
    @Override public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("firstName", firstName);
        bundle.putString("lastName", lastName);
        bundle.putString("shopperPhoneNumber", shopperPhoneNumber);
        return bundle;
    }

    @Override public String toString() {
        // Each null field prints as bare null, e.g. with only userId "u1" set the output is
        // {userId:"u1",firstName:null,lastName:null,shopperPhoneNumber:null}.
        return "{userId:" +  (userId != null ? "\"" + userId + "\"" : null) + ",firstName:" +  (firstName != null ? "\"" + firstName + "\"" : null) + ",lastName:" +  (lastName != null ? "\"" + lastName + "\"" : null) + ",shopperPhoneNumber:" +  (shopperPhoneNumber != null ? "\"" + shopperPhoneNumber + "\"" : null) + "}";
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(toBundle());
    }

    public static final Creator<ShopperInfo> CREATOR = new Creator<ShopperInfo>() {
        public ShopperInfo createFromParcel(Parcel source) {
            return new ShopperInfo(source);
        }

        public ShopperInfo[] newArray(int size) {
            return new ShopperInfo[size];
        }
    };

    private ShopperInfo() {
    }

    private ShopperInfo(ShopperInfo.Builder builder) {
        this.userId = builder.userId;
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.shopperPhoneNumber = builder.shopperPhoneNumber;
    }

    private ShopperInfo(Parcel source) {
        this(source.readBundle());
    }

    /**
     * The checks run userId, firstName, lastName, then shopperPhoneNumber, and stop at the first
     * missing key with IllegalArgumentException. No field is read until all four keys are present.
     * Values are not checked, so keys mapped to null give null fields.
     */
    public ShopperInfo(Bundle bundle) {

        if (!bundle.containsKey("userId")) {
            throw new IllegalArgumentException("userId property is required");
        }

        if (!bundle.containsKey("firstName")) {
            throw new IllegalArgumentException("firstName property is required");
        }

        if (!bundle.containsKey("lastName")) {
            throw new IllegalArgumentException("lastName property is required");
        }

        if (!bundle.containsKey("shopperPhoneNumber")) {
            throw new IllegalArgumentException("shopperPhoneNumber property is required");
        }
        this.userId = bundle.getString("userId");
        this.firstName = bundle.getString("firstName");
        this.lastName = bundle.getString("lastName");
        this.shopperPhoneNumber = bundle.getString("shopperPhoneNumber");
    }

    public static class Builder {
        private final String userId;
        private final String firstName;
        private final String lastName;
        private final String shopperPhoneNumber;

        /**
         * The arguments start with userId, which differs from the field declaration order. Because
         * all four are strings, swapping two arguments compiles without error and silently stores
         * values in the wrong fields.
         */
        public Builder(String userId, String firstName, String lastName, String shopperPhoneNumber) {
            this.userId = userId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.shopperPhoneNumber = shopperPhoneNumber;
        }

        public ShopperInfo build() {
            return new ShopperInfo(this);
        }
    }
}
