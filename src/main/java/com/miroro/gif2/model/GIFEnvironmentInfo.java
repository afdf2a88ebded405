package com.miroro.gif2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Country and environment pair that crosses Parcel and Bundle boundaries as enum names.
 */
public class GIFEnvironmentInfo implements Parcelable {

    private GIFCountryCodes countryCode;

    private GIFEnvironments environment;

    /**
     * Create a new instance of Builder for GIFEnvironmentInfo.
     */
    public static class Builder {

        private final GIFCountryCodes countryCode;

        private final GIFEnvironments environment;

        /**
         * Create a new instance of Builder for GIFEnvironmentInfo.
         *
         * @param countryCode country code
         * @param environment environment
         */
        public Builder(GIFCountryCodes countryCode, GIFEnvironments environment) {
            // No null checks; either value may be null.
            this.countryCode = countryCode;
            this.environment = environment;
        }

        /**
         * Build the corresponding GIFEnvironmentInfo object.
         * @return GIFEnvironmentInfo object built.
         */
        public GIFEnvironmentInfo build() {
            return new GIFEnvironmentInfo(this);
        }

    }

    /**
     * Get the country code.
     *
     * @return The country code.
     */
    public GIFCountryCodes getCountryCode() {
        return this.countryCode;
    }

    /**
     * Get the environment.
     *
     * @return The environment.
     */
    public GIFEnvironments getEnvironment() {
        return this.environment;
    }

    /**
     * Set the country code.
     *
     * @param countryCode Country code
     */
    public void setCountryCode(GIFCountryCodes countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Set the environment.
     *
     * @param environment Environment
     */
    public void setEnvironment(GIFEnvironments environment) {
        this.environment = environment;
    }

    /**
     * Convert this instance of GIFEnvironmentInfo to a Bundle.
     *
     * @return A new Bundle contains key-value pairs of this instance of GIFEnvironmentInfo.
     */
    public android.os.Bundle toBundle() {
        final android.os.Bundle bundle = new android.os.Bundle();
        // String.valueOf writes the enum name, or the text "null" for a null field, so both keys
        // are always present.
        bundle.putString("countryCode", String.valueOf(countryCode));
        bundle.putString("environment", String.valueOf(environment));
        return bundle;
    }

    /**
     * Get the string representation of this instance of GIFEnvironmentInfo.
     *
     * @return JS String representation of the object.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append('{');
        sb.append("countryCode:");
        // Produces JS-style text with quoted values and a bare null, e.g.
        // {countryCode:"US",environment:null}.
        sb.append(countryCode != null ? '"' + countryCode.toString() + '"' : null);
        sb.append(",environment:");
        sb.append(environment != null ? '"' + environment.toString() + '"' : null);
        sb.append('}');
        return sb.toString();
    }

    /**
     * {@link GIFEnvironmentInfo} Parcelable Creator
     */
    public static final Creator<GIFEnvironmentInfo> CREATOR = new Creator<GIFEnvironmentInfo>() {

        @Override
        public GIFEnvironmentInfo createFromParcel(Parcel source) {
            return new GIFEnvironmentInfo(source);
        }

        @Override
        public GIFEnvironmentInfo[] newArray(int size) {
            return new GIFEnvironmentInfo[size];
        }
    };

    /**
     * Constructor used by {@link #CREATOR} to deserialize an object from a Parcel.
     *
     * @param source The Parcel to read the object's data from.
     */
    private GIFEnvironmentInfo(Parcel source) {
        // The Parcel holds a single Bundle, so reading delegates to the Bundle constructor and its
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
     * Flatten this GIFEnvironmentInfo into a Parcel.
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
     * De-serialize a GIFEnvironmentInfo object from a Bundle.
     *
     * @param source A Bundle containing the data to be read.
     */
    public GIFEnvironmentInfo(android.os.Bundle source) {
        // A missing key throws IllegalArgumentException; a key that is present passes even if its
        // value is null.
        if (!source.containsKey("countryCode")) {
            throw new IllegalArgumentException("countryCode property is required");
        }
        if (!source.containsKey("environment")) {
            throw new IllegalArgumentException("environment property is required");
        }
        // toBundle() stores the enum values by name
        Object countryCodeValue = source.get("countryCode");
        // Accepts either an enum name, as toBundle writes, or an enum instance. The text "null"
        // reads back as null. valueOf throws
        // IllegalArgumentException for an unknown or differently cased name. Any
        // other type throws ClassCastException.
        this.countryCode = "null".equals(countryCodeValue) ? null : countryCodeValue instanceof String
                ? GIFCountryCodes.valueOf((String) countryCodeValue) : (GIFCountryCodes) countryCodeValue;
        Object environmentValue = source.get("environment");
        this.environment = "null".equals(environmentValue) ? null : environmentValue instanceof String
                ? GIFEnvironments.valueOf((String) environmentValue) : (GIFEnvironments) environmentValue;
    }

    /**
     * Constructor used by {@link Builder} to create an object
     *
     * @param builder used to create this object
     */
    private GIFEnvironmentInfo(Builder builder) {
        this.countryCode = builder.countryCode;
        this.environment = builder.environment;
    }

    /**
     * Create a new instance of GIFEnvironmentInfo.
     */
    public GIFEnvironmentInfo() {}

}
