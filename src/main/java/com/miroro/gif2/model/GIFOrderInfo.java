package com.miroro.gif2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanletra.electrode.reactnative.bridge.Bridgeable;

/**
 * Order data handed to the bridge as a Bundle through Bridgeable, and sent across Parcels as that
 * same Bundle.
 */
public class GIFOrderInfo implements Parcelable, Bridgeable {

    private String customerOrderNumber;

    private java.util.List<String> purchaseOrderNumbers;

    private String customerPhoneNumber;

    /**
     * Held as text; nothing here parses it or checks it as a number.
     */
    private String shoppingTimeInMinutes;

    /**
     * Create a new instance of Builder for GIFOrderInfo.
     */
    public static class Builder {

        private final String customerOrderNumber;

        private final java.util.List<String> purchaseOrderNumbers;

        private final String customerPhoneNumber;

        private final String shoppingTimeInMinutes;

        /**
         * Create a new instance of Builder for GIFOrderInfo.
         *
         * @param customerOrderNumber   customer order number
         * @param customerPhoneNumber   customer phone number
         * @param purchaseOrderNumbers  purchase order numbers
         * @param shoppingTimeInMinutes shopping time in minutes
         */
        public Builder(String customerOrderNumber, String customerPhoneNumber, java.util.List<String> purchaseOrderNumbers, String shoppingTimeInMinutes) {
            // Values are taken as given, with no null checks. The list is stored by reference, not
            // copied, so later changes by the caller show through.
            this.customerOrderNumber = customerOrderNumber;
            this.customerPhoneNumber = customerPhoneNumber;
            this.purchaseOrderNumbers = purchaseOrderNumbers;
            this.shoppingTimeInMinutes = shoppingTimeInMinutes;
        }

        /**
         * Build the corresponding GIFOrderInfo object.
         * @return GIFOrderInfo object built.
         */
        public GIFOrderInfo build() {
            return new GIFOrderInfo(this);
        }

    }

    /**
     * Get the customer order number.
     *
     * @return The customer order number.
     */
    public String getCustomerOrderNumber() {
        return this.customerOrderNumber;
    }

    /**
     * Get the customer phone number.
     *
     * @return The customer phone number.
     */
    public String getCustomerPhoneNumber() {
        return this.customerPhoneNumber;
    }

    /**
     * Get the purchase order numbers.
     *
     * @return The purchase order numbers.
     */
    public java.util.List<String> getPurchaseOrderNumbers() {
        // Returns the held list itself, so callers can change this object's contents through it.
        return this.purchaseOrderNumbers;
    }

    /**
     * Get the shopping time in minutes.
     *
     * @return The shopping time in minutes.
     */
    public String getShoppingTimeInMinutes() {
        return this.shoppingTimeInMinutes;
    }

    /**
     * Set the customer order number.
     *
     * @param customerOrderNumber Customer order number
     */
    public void setCustomerOrderNumber(String customerOrderNumber) {
        this.customerOrderNumber = customerOrderNumber;
    }

    /**
     * Set the customer phone number.
     *
     * @param customerPhoneNumber Customer phone number
     */
    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    /**
     * Set the purchase order numbers.
     *
     * @param purchaseOrderNumbers Purchase order numbers
     */
    public void setPurchaseOrderNumbers(java.util.List<String> purchaseOrderNumbers) {
        this.purchaseOrderNumbers = purchaseOrderNumbers;
    }

    /**
     * Set the shopping time in minutes.
     *
     * @param shoppingTimeInMinutes Shopping time in minutes
     */
    public void setShoppingTimeInMinutes(String shoppingTimeInMinutes) {
        this.shoppingTimeInMinutes = shoppingTimeInMinutes;
    }

    /**
     * Convert this instance of GIFOrderInfo to a Bundle.
     *
     * @return A new Bundle containing the key-value pairs of this instance of GIFOrderInfo.
     */
    @Override
    public android.os.Bundle toBundle() {
        final android.os.Bundle bundle = new android.os.Bundle();
        // putString keeps null values, so these keys are written even when the field is null.
        bundle.putString("customerOrderNumber", customerOrderNumber);
        bundle.putString("customerPhoneNumber", customerPhoneNumber);
        // Stored under the key that the Bundle constructor reads back with getParcelableArray.
        com.lanletra.electrode.reactnative.bridge.util.BridgeArguments.updateBundleWithList(purchaseOrderNumbers, bundle, "purchaseOrderNumbers");
        bundle.putString("shoppingTimeInMinutes", shoppingTimeInMinutes);
        return bundle;
    }

    /**
     * Get the string representation of this instance of GIFOrderInfo.
     *
     * @return JS String representation of the object.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append('{');
        sb.append("customerOrderNumber:");
        // Fields appear in a different order than in toBundle. The list is rendered by
        // List.toString inside quotes, e.g. purchaseOrderNumbers:"[PO1, PO2]". Values are inserted
        // as they are, without escaping.
        sb.append(customerOrderNumber != null ? '"' + customerOrderNumber + '"' : null);
        sb.append(",purchaseOrderNumbers:");
        sb.append(purchaseOrderNumbers != null ? '"' + purchaseOrderNumbers.toString() + '"' : null);
        sb.append(",shoppingTimeInMinutes:");
        sb.append(shoppingTimeInMinutes != null ? '"' + shoppingTimeInMinutes.toString() + '"' : null);
        sb.append(",customerPhoneNumber:");
        sb.append(customerPhoneNumber != null ? '"' + customerPhoneNumber + '"' : null);
        sb.append('}');
        return sb.toString();
    }

    /**
     * {@link GIFOrderInfo} Parcelable Creator
     */
    public static final Creator<GIFOrderInfo> CREATOR = new Creator<GIFOrderInfo>() {

        @Override
        public GIFOrderInfo createFromParcel(Parcel source) {
            return new GIFOrderInfo(source);
        }

        @Override
        public GIFOrderInfo[] newArray(int size) {
            return new GIFOrderInfo[size];
        }
    };

    /**
     * Constructor used by {@link #CREATOR} to deserialize an object from a Parcel.
     *
     * @param source The Parcel to read the object's data from.
     */
    private GIFOrderInfo(Parcel source) {
        // The Parcel holds the single Bundle written by writeToParcel, so the two must change
        // together.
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
     * Flatten this GIFOrderInfo into a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or
     *              Parcelable#PARCELABLE_WRITE_RETURN_VALUE
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(this.toBundle());
    }

    /**
     * De-serialize a GIFOrderInfo object from a Bundle.
     *
     * @param source A Bundle containing the data to be read.
     */
    public GIFOrderInfo(android.os.Bundle source) {
        // customerPhoneNumber is optional. The other three keys must exist, or
        // IllegalArgumentException is thrown; a key present with a null value passes.
        if (!source.containsKey("customerOrderNumber")) {
            throw new IllegalArgumentException("customerOrderNumber property is required");
        }
        if (!source.containsKey("purchaseOrderNumbers")) {
            throw new IllegalArgumentException("purchaseOrderNumbers property is required");
        }
        if (!source.containsKey("shoppingTimeInMinutes")) {
            throw new IllegalArgumentException("shoppingTimeInMinutes property is required");
        }
        this.customerOrderNumber = source.getString("customerOrderNumber");
        // Read as a parcelable array and converted to a List of String by BridgeArguments.getList.
        this.purchaseOrderNumbers = (source.containsKey("purchaseOrderNumbers") ? com.lanletra.electrode.reactnative.bridge.util.BridgeArguments.getList(source
                .getParcelableArray("purchaseOrderNumbers"), String.class) : null);
        // getString returns null when the key is absent.
        this.customerPhoneNumber = source.getString("customerPhoneNumber");
        this.shoppingTimeInMinutes = source.getString("shoppingTimeInMinutes");
    }

    /**
     * Constructor used by {@link Builder} to create an object
     *
     * @param builder used to create this object
     */
    private GIFOrderInfo(Builder builder) {
        this.customerOrderNumber = builder.customerOrderNumber;
        this.purchaseOrderNumbers = builder.purchaseOrderNumbers;
        this.customerPhoneNumber = builder.customerPhoneNumber;
        this.shoppingTimeInMinutes = builder.shoppingTimeInMinutes;
    }

    /**
     * Create a new instance of GIFOrderInfo.
     */
    public GIFOrderInfo() {}

}
