/*
 * Immutable, serializable record of address text and coordinates. The constructor rejects null
 * strings, so every accessor and both formatters work on non-null fields. getLatLng builds a map
 * point from the stored coordinates. getFormattedAddress and getShortAddress keep only the parts
 * that StringCaseKt.isNotNullOrEmpty accepts and join the rest. equals, hashCode and toString
 * cover all eleven fields in declaration order.
 */
package com.miroro.swift.belnerel.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import app.text.StringCaseKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

/**
 * addressLine1, addressLine2, city, state, country and postalCode have no getters and are read
 * only by the two formatters, equals, hashCode and toString; primaryContactNo is read only by
 * equals, hashCode and toString.
 */
public final class BelnerelLocation implements Serializable {
    private final String addressLine1;
    private final String addressLine2;
    private final String externalId;
    private final String city;
    private final String state;
    private final String country;
    private final String postalCode;
    /**
     * The coordinates are plain doubles with no range check, so the constructor accepts any value,
     * NaN included, and getLatLng passes them on unchanged.
     */
    private final double latitude;
    private final double longitude;
    private final String loadingDockNumber;
    private final String primaryContactNo;

    /**
     * The argument order is the field order that equals, hashCode and toString follow; the nine
     * string arguments are null-checked, and the two doubles cannot be null.
     */
    public BelnerelLocation(String addressLine1, String addressLine2, String externalId, String city,
            String state, String country, String postalCode, double latitude, double longitude,
            String loadingDockNumber, String primaryContactNo) {
        Intrinsics.checkNotNullParameter(addressLine1, "addressLine1");
        Intrinsics.checkNotNullParameter(addressLine2, "addressLine2");
        Intrinsics.checkNotNullParameter(externalId, "externalId");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(loadingDockNumber, "loadingDockNumber");
        Intrinsics.checkNotNullParameter(primaryContactNo, "primaryContactNo");
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.externalId = externalId;
        this.city = city;
        this.state = state;
        this.country = country;
        this.postalCode = postalCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.loadingDockNumber = loadingDockNumber;
        this.primaryContactNo = primaryContactNo;
    }

    public final LatLng getLatLng() {
        // A new LatLng is created on every call rather than kept in a field, so each caller gets
        // its own object.
        return new LatLng(this.latitude, this.longitude);
    }

    // Joins the non-empty address parts, including country and postal code, with ", ".
    public final String getFormattedAddress() {
        String[] parts = new String[]{this.addressLine1,
                this.addressLine2, this.city, this.state, this.country, this.postalCode};
        Collection<String> list = new ArrayList<>();

        // The bound 6 must equal the length of parts; adding a part to the array means raising it
        // too.
        for (int j = 0; j < 6; ++j) {
            String v = parts[j];
            if (StringCaseKt.isNotNullOrEmpty(v)) {
                list.add(v);
            }
        }

        // The limit of -1 turns off truncation, so the "..." marker is never used. Example: "12
        // Main St", "Unit 4", "Springfield", "IL", "US", "62701" give "12 Main St, Unit 4,
        // Springfield, IL, US, 62701". A rejected part drops out along with its separator, and if
        // every part is rejected the result is an empty string.
        return CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null);
    }

    public final String getExternalId() {
        return this.externalId;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final String getLoadingDockNumber() {
        return this.loadingDockNumber;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    // Joins the non-empty street, city and state parts with ", ".
    public final String getShortAddress() {
        String[] parts = new String[]{this.addressLine1, this.addressLine2, this.city, this.state};
        Collection<String> list = new ArrayList<>();

        // The bound 4 must equal the length of parts.
        for (int j = 0; j < 4; ++j) {
            String v = parts[j];
            if (StringCaseKt.isNotNullOrEmpty(v)) {
                list.add(v);
            }
        }

        // Country and postal code are left out, so the values in the formatted-address example
        // give "12 Main St, Unit 4, Springfield, IL".
        return CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof BelnerelLocation)) {
            return false;
        } else {
            BelnerelLocation other = (BelnerelLocation) obj;
            if (!Intrinsics.areEqual(this.addressLine1, other.addressLine1)) {
                return false;
            } else if (!Intrinsics.areEqual(this.addressLine2, other.addressLine2)) {
                return false;
            } else if (!Intrinsics.areEqual(this.externalId, other.externalId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.city, other.city)) {
                return false;
            } else if (!Intrinsics.areEqual(this.state, other.state)) {
                return false;
            } else if (!Intrinsics.areEqual(this.country, other.country)) {
                return false;
            } else if (!Intrinsics.areEqual(this.postalCode, other.postalCode)) {
                return false;
            } else if (Double.compare(this.latitude, other.latitude) != 0) {
                return false;
            } else if (Double.compare(this.longitude, other.longitude) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.loadingDockNumber, other.loadingDockNumber)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.primaryContactNo, other.primaryContactNo);
            }
        }
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier hash over all eleven fields in the same order equals compares
        // them; each string term counts null as 0.
        byte prime = 31;
        String value = this.addressLine1;
        int result = (value != null ? value.hashCode() : 0) * prime;
        value = this.addressLine2;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        value = this.externalId;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        value = this.city;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        value = this.state;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        value = this.country;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        value = this.postalCode;
        // postalCode, latitude and longitude are folded into one expression. Each step is still
        // the running result times 31 plus the next term, so the field order matches equals.
        result = ((result + (value != null ? value.hashCode() : 0)) * prime + Double.hashCode(this.latitude)) * prime + Double.hashCode(this.longitude);
        // Here the multiply comes before the add, because the expression above ended on the
        // longitude term without a trailing multiply.
        result =
                (result * prime + (loadingDockNumber != null ? loadingDockNumber.hashCode() : 0)) * prime;

        value = this.primaryContactNo;

        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field, including primaryContactNo, so the text shows the full address and
        // contact number.
        StringBuilder builder = new StringBuilder();
        builder.append("BelnerelLocation(addressLine1=");
        builder.append(this.addressLine1);
        builder.append(", addressLine2=");
        builder.append(this.addressLine2);
        builder.append(", externalId=");
        builder.append(this.externalId);
        builder.append(", city=");
        builder.append(this.city);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", postalCode=");
        builder.append(this.postalCode);
        builder.append(", latitude=");
        builder.append(this.latitude);
        builder.append(", longitude=");
        builder.append(this.longitude);
        builder.append(", loadingDockNumber=");
        builder.append(this.loadingDockNumber);
        builder.append(", primaryContactNo=");
        builder.append(this.primaryContactNo);
        builder.append(")");
        return builder.toString();
    }
}
