package com.miroro.gif2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shopper identity and contact data, carried across Parcels as a single Bundle.
 */
public class GIFShopperInfo implements Parcelable {

    private String userId;

    private String firstName;

    private String lastName;

    private String shopperPhoneNumber;

    /**
     * Create a new instance of Builder for GIFShopperInfo.
     */
    public static class Builder {

        private final String userId;

        private final String firstName;

        private final String lastName;

        private final String shopperPhoneNumber;

        /**
         * Create a new instance of Builder for GIFShopperInfo.
         *
         * @param userId               user id
         * @param firstName            first name
         * @param lastName             last name
         * @param shopperPhoneNumber   shopper phone number
         */
        public Builder(String userId, String firstName, String lastName, String shopperPhoneNumber) {
            // No null checks; any field may be null.
            this.userId = userId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.shopperPhoneNumber = shopperPhoneNumber;
        }

        /**
         * Build the corresponding GIFShopperInfo object.
         * @return GIFShopperInfo object built.
         */
        public GIFShopperInfo build() {
            return new GIFShopperInfo(this);
        }

    }

    /**
     * Get the first name.
     *
     * @return The first name.
     */
    public String getFirstName() {
        return this.firstName;
    }

    /**
     * Get the last name.
     *
     * @return The last name.
     */
    public String getLastName() {
        return this.lastName;
    }

    /**
     * Get the shopper phone number.
     *
     * @return The shopper phone number.
     */
    public String getShopperPhoneNumber() {
        return this.shopperPhoneNumber;
    }

    /**
     * Get the user id.
     *
     * @return The user id.
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * Set the first name.
     *
     * @param firstName First name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Set the last name.
     *
     * @param lastName Last name
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Set the shopper phone number.
     *
     * @param shopperPhoneNumber Shopper phone number
     */
    public void setShopperPhoneNumber(String shopperPhoneNumber) {
        this.shopperPhoneNumber = shopperPhoneNumber;
    }

    /**
     * Set the user id.
     *
     * @param userId User id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Convert this instance of GIFShopperInfo to a Bundle.
     *
     * @return A new Bundle containing the key-value pairs of this instance of GIFShopperInfo.
     */
    public android.os.Bundle toBundle() {
        final android.os.Bundle bundle = new android.os.Bundle();
        // putString keeps null values, so all four keys are written even for null fields. This
        // satisfies the required-key checks when the Bundle is read back.
        bundle.putString("userId", userId);
        bundle.putString("firstName", firstName);
        bundle.putString("lastName", lastName);
        bundle.putString("shopperPhoneNumber", shopperPhoneNumber);
        return bundle;
    }

    /**
     * Get the string representation of this instance of GIFShopperInfo.
     *
     * @return JS String representation of the object.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append('{');
        sb.append("userId:");
        // Produces JS-style text with quoted values and a bare null, e.g.
        // {userId:"u1",firstName:"Ann",lastName:null,shopperPhoneNumber:null}. Values are inserted
        // as they are, without escaping.
        sb.append(userId != null ? '"' + userId + '"' : null);
        sb.append(",firstName:");
        sb.append(firstName != null ? '"' + firstName + '"' : null);
        sb.append(",lastName:");
        sb.append(lastName != null ? '"' + lastName + '"' : null);
        sb.append(",shopperPhoneNumber:");
        sb.append(shopperPhoneNumber != null ? '"' + shopperPhoneNumber + '"' : null);
        sb.append('}');
        return sb.toString();
    }

    /**
     * {@link GIFShopperInfo} Parcelable Creator
     */
    public static final Creator<GIFShopperInfo> CREATOR = new Creator<GIFShopperInfo>() {

        @Override
        public GIFShopperInfo createFromParcel(Parcel source) {
            return new GIFShopperInfo(source);
        }

        @Override
        public GIFShopperInfo[] newArray(int size) {
            return new GIFShopperInfo[size];
        }
    };

    /**
     * Constructor used by {@link #CREATOR} to deserialize an object from a Parcel.
     *
     * @param source The Parcel to read the object's data from.
     */
    private GIFShopperInfo(Parcel source) {
        // Reads the single Bundle written by writeToParcel and applies the Bundle constructor's
        // key checks.
        this(source.readBundle());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Flatten this GIFShopperInfo into a Parcel.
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
     * De-serialize a GIFShopperInfo object from a Bundle.
     *
     * @param source A Bundle containing the data to be read.
     */
    public GIFShopperInfo(android.os.Bundle source) {
        // The userId, firstName and lastName keys are required, or IllegalArgumentException is
        // thrown; a present key with a null value passes. shopperPhoneNumber is optional.
        if (!source.containsKey("userId")) {
            throw new IllegalArgumentException("userId property is required");
        }
        if (!source.containsKey("firstName")) {
            throw new IllegalArgumentException("firstName property is required");
        }
        if (!source.containsKey("lastName")) {
            throw new IllegalArgumentException("lastName property is required");
        }
        this.userId = source.getString("userId");
        this.firstName = source.getString("firstName");
        this.lastName = source.getString("lastName");
        // getString returns null when the key is absent.
        this.shopperPhoneNumber = source.getString("shopperPhoneNumber");
    }

    /**
     * Constructor used by {@link Builder} to create an object
     *
     * @param builder used to create this object
     */
    private GIFShopperInfo(Builder builder) {
        this.userId = builder.userId;
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.shopperPhoneNumber = builder.shopperPhoneNumber;
    }

    /**
     * Create a new instance of GIFShopperInfo.
     */
    public GIFShopperInfo() {}

}
