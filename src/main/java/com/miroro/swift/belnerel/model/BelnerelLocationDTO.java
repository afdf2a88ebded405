/*
 * Holds the same eleven location values as BelnerelLocation but has no constructor or setters, so
 * anything that fills the private fields does so outside this class's code. The getters return the
 * fields as stored. equals, hashCode and toString all use one shared field order, in which
 * primaryContactNo comes before loadingDockNumber, the reverse of BelnerelLocation.
 */
package com.miroro.swift.belnerel.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Nullable counterpart of BelnerelLocation. Every field, including the boxed coordinates, may be
 * null, and equals and hashCode treat null as an ordinary value.
 */
public final class BelnerelLocationDTO {
    /**
     * The fields are declared alphabetically; what matters for equals, hashCode and toString is
     * the order inside those methods.
     */
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String country;
    private String externalId;
    /**
     * A boxed Double lets the coordinate be null, which a primitive double could not; callers that
     * unbox it must check for null first.
     */
    private Double latitude;
    private String loadingDockNumber;
    private Double longitude;
    private String postalCode;
    private String primaryContactNo;
    private String state;

    public final String getAddressLine1() {
        return addressLine1;
    }

    public final String getAddressLine2() {
        return addressLine2;
    }

    public final String getCity() {
        return city;
    }

    public final String getCountry() {
        return country;
    }

    public final String getExternalId() {
        return externalId;
    }

    /**
     * Assigning the result to a double unboxes it, and that throws NullPointerException when the
     * field is null.
     */
    public final Double getLatitude() {
        return latitude;
    }

    public final String getLoadingDockNumber() {
        return loadingDockNumber;
    }

    public final Double getLongitude() {
        return longitude;
    }

    public final String getPostalCode() {
        return postalCode;
    }

    public final String getPrimaryContactNo() {
        return primaryContactNo;
    }

    public final String getState() {
        return state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BelnerelLocationDTO)) {
            return false;
        } else {
            BelnerelLocationDTO other = (BelnerelLocationDTO) obj;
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
            } else if (!Intrinsics.areEqual(this.latitude, other.latitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.longitude, other.longitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.primaryContactNo, other.primaryContactNo)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.loadingDockNumber, other.loadingDockNumber);
            }
        }
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier hash over the eleven fields in equals order, with null counting
        // as 0. Example: a DTO with every field null hashes to 0, since each step is (0 + 0) * 31.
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
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        Double coordinate = this.latitude;
        // Double.hashCode XORs the high and low halves of the bit pattern, which fits the
        // bit-based Double.equals check.
        result = (result + (coordinate != null ? coordinate.hashCode() : 0)) * prime;
        coordinate = this.longitude;
        result = (result + (coordinate != null ? coordinate.hashCode() : 0)) * prime;
        value = this.primaryContactNo;
        result = (result + (value != null ? value.hashCode() : 0)) * prime;
        value = this.loadingDockNumber;
        // The last term is added without a trailing multiply, which keeps the form result * 31 +
        // next for every field.
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Fields that were never set print as "null", because StringBuilder.append writes a null
        // reference that way.
        StringBuilder builder = new StringBuilder();
        builder.append("BelnerelLocationDTO(addressLine1=");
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
        builder.append(", primaryContactNo=");
        builder.append(this.primaryContactNo);
        builder.append(", loadingDockNumber=");
        builder.append(this.loadingDockNumber);
        builder.append(")");
        return builder.toString();
    }
}
