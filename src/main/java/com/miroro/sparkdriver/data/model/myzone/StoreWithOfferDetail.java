package com.miroro.sparkdriver.data.model.myzone;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StoreWithOfferDetail {
    private String addressLine1;
    private String addressLine2;
    private OfferingAssignmentDetail assignmentDetails;
    private String city;
    private String country;
    private String countryCode;
    private String deliveryArea;
    private String deliveryStartPointId;
    private double latitude;
    private double longitude;
    private Marking markings;
    private String postalCode;
    private String state;
    private String storeName;

    public final OfferingAssignmentDetail getAssignmentDetails() {
        return this.assignmentDetails;
    }

    public final String getDeliveryArea() {
        return this.deliveryArea;
    }

    // Joins the non-blank address parts with ", ".
    public final String getFormattedAddress() {
        // The array order sets the order of the output, and the loop bound of 4 must match the
        // array length.
        String[] parts = {this.addressLine1, this.addressLine2, this.city, this.state};
        Collection<String> nonBlankParts = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            String part = parts[i];
            // Null, empty and whitespace-only parts are dropped, so no doubled separators appear.
            // For example, "12 Main St", "  ", "Springfield" and null give "12 Main St,
            // Springfield". If every part is blank, the result is "".
            if (part != null && !StringsKt.isBlank(part)) {
                nonBlankParts.add(part);
            }
        }
        // Uses an empty prefix and postfix. A limit of -1 means no truncation, so the "..." marker
        // is never applied, and the null transform appends each string unchanged.
        return CollectionsKt.joinToString(nonBlankParts, ", ", "", "", -1, "...", null);
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final Marking getMarkings() {
        return this.markings;
    }

    public final String getStoreName() {
        return this.storeName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StoreWithOfferDetail) {
                StoreWithOfferDetail storeWithOfferDetail = (StoreWithOfferDetail) obj;
                // Every field takes part, and the coordinates use Double.compare, so NaN equals
                // NaN and 0.0 differs from -0.0, matching the bit-pattern hashing below.
                if (Intrinsics.areEqual(this.deliveryStartPointId, storeWithOfferDetail.deliveryStartPointId) && Intrinsics.areEqual(this.deliveryArea, storeWithOfferDetail.deliveryArea) && Intrinsics.areEqual(this.countryCode, storeWithOfferDetail.countryCode) && Intrinsics.areEqual(this.storeName, storeWithOfferDetail.storeName) && Intrinsics.areEqual(this.addressLine1, storeWithOfferDetail.addressLine1) && Intrinsics.areEqual(this.addressLine2, storeWithOfferDetail.addressLine2) && Intrinsics.areEqual(this.city, storeWithOfferDetail.city) && Intrinsics.areEqual(this.state, storeWithOfferDetail.state) && Intrinsics.areEqual(this.postalCode, storeWithOfferDetail.postalCode) && Intrinsics.areEqual(this.country, storeWithOfferDetail.country) && Double.compare(this.latitude, storeWithOfferDetail.latitude) == 0 && Double.compare(this.longitude, storeWithOfferDetail.longitude) == 0 && Intrinsics.areEqual(this.assignmentDetails, storeWithOfferDetail.assignmentDetails) && Intrinsics.areEqual(this.markings, storeWithOfferDetail.markings)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String deliveryStartPointId = this.deliveryStartPointId;
        int markingsHash = 0;
        // Each nullable string contributes its hash, or 0 when null, and the running value is
        // multiplied by 31 before the next field, in the same order that equals checks.
        int result = (deliveryStartPointId != null ? deliveryStartPointId.hashCode() : 0) * 31;
        String deliveryArea = this.deliveryArea;
        result = (result + (deliveryArea != null ? deliveryArea.hashCode() : 0)) * 31;
        String countryCode = this.countryCode;
        result = (result + (countryCode != null ? countryCode.hashCode() : 0)) * 31;
        String storeName = this.storeName;
        result = (result + (storeName != null ? storeName.hashCode() : 0)) * 31;
        String addressLine1 = this.addressLine1;
        result = (result + (addressLine1 != null ? addressLine1.hashCode() : 0)) * 31;
        String addressLine2 = this.addressLine2;
        result = (result + (addressLine2 != null ? addressLine2.hashCode() : 0)) * 31;
        String city = this.city;
        result = (result + (city != null ? city.hashCode() : 0)) * 31;
        String state = this.state;
        result = (result + (state != null ? state.hashCode() : 0)) * 31;
        String postalCode = this.postalCode;
        result = (result + (postalCode != null ? postalCode.hashCode() : 0)) * 31;
        String country = this.country;
        int countryHash = country != null ? country.hashCode() : 0;
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        // Adds the country hash, multiplies by 31, then adds the latitude folded by XORing the
        // upper and lower 32 bits of its bit pattern.
        int latitudeHash = (int) (latitudeBits ^ (latitudeBits >>> 32)) + ((result + countryHash) * 31);
        int longitudeHash = (int) (longitudeBits ^ (longitudeBits >>> 32));
        OfferingAssignmentDetail assignmentDetails = this.assignmentDetails;
        // The folded longitude is added in the same step as latitude before the next multiply by
        // 31, then assignmentDetails is added, with null counting as 0. Int overflow wraps around,
        // as usual for Java hash codes.
        int combined = (((latitudeHash + longitudeHash) * 31) + (assignmentDetails != null ? assignmentDetails.hashCode() : 0)) * 31;
        Marking markings = this.markings;
        if (markings != null) {
            markingsHash = markings.hashCode();
        }
        // The markings hash is added last without a trailing multiply.
        return combined + markingsHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StoreWithOfferDetail(deliveryStartPointId=");
        builder.append(this.deliveryStartPointId);
        builder.append(", deliveryArea=");
        builder.append(this.deliveryArea);
        builder.append(", countryCode=");
        builder.append(this.countryCode);
        builder.append(", storeName=");
        builder.append(this.storeName);
        builder.append(", addressLine1=");
        builder.append(this.addressLine1);
        builder.append(", addressLine2=");
        builder.append(this.addressLine2);
        builder.append(", city=");
        builder.append(this.city);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", postalCode=");
        builder.append(this.postalCode);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", latitude=");
        builder.append(this.latitude);
        builder.append(", longitude=");
        builder.append(this.longitude);
        builder.append(", assignmentDetails=");
        builder.append(this.assignmentDetails);
        builder.append(", markings=");
        builder.append(this.markings);
        builder.append(")");
        // Nested assignment details and markings print through their own toString, or as "null"
        // when absent.
        return builder.toString();
    }
}
