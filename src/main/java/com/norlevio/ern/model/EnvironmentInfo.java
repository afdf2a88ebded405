/*
 * Carries a country code and an environment string across the bridge and through Android parcels,
 * using a Bundle as the one wire format. Instances come from the Builder or from a Bundle.
 * toBundle writes both keys, and writeToParcel stores that Bundle. The Creator reads it back
 * through the Bundle constructor, so parcel round trips pass the same required-key checks.
 */
package com.norlevio.ern.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanletra.electrode.reactnative.bridge.Bridgeable;

public class EnvironmentInfo implements Parcelable, Bridgeable {
    private String countryCode;
    private String environment;

    public String getCountryCode() {
        return countryCode;
    }

    public String getEnvironment() {
        return environment;
    }

    /**
     * Both keys are always written, even when a value is null, so the result always satisfies the
     * Bundle constructor's presence checks.
     */
    @Override public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("countryCode", countryCode);
        bundle.putString("environment", environment);
        return bundle;
    }

    @Override public String toString() {
        // Null fields print as bare null and others print in quotes, e.g. countryCode "US" with
        // environment null gives {countryCode:"US",environment:null}.
        return "{countryCode:" +  (countryCode != null ? "\"" + countryCode + "\"" : null) + ",environment:" +  (environment != null ? "\"" + environment + "\"" : null) + "}";
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(toBundle());
    }

    public static final Creator<EnvironmentInfo> CREATOR = new Creator<EnvironmentInfo>() {
        public EnvironmentInfo createFromParcel(Parcel source) {
            return new EnvironmentInfo(source);
        }

        public EnvironmentInfo[] newArray(int size) {
            return new EnvironmentInfo[size];
        }
    };

    private EnvironmentInfo() {
    }

    private EnvironmentInfo(EnvironmentInfo.Builder builder) {
        this.countryCode = builder.countryCode;
        this.environment = builder.environment;
    }

    private EnvironmentInfo(Parcel source) {
        this(source.readBundle());
    }

    /**
     * Only key presence is checked, so a key mapped to null passes and getString then yields a
     * null field. A missing key throws IllegalArgumentException, with countryCode checked first.
     */
    public EnvironmentInfo(Bundle bundle) {

        if (!bundle.containsKey("countryCode")) {
            throw new IllegalArgumentException("countryCode property is required");
        }

        if (!bundle.containsKey("environment")) {
            throw new IllegalArgumentException("environment property is required");
        }
        this.countryCode = bundle.getString("countryCode");
        this.environment = bundle.getString("environment");
    }

    public static class Builder {
        private final String countryCode;
        private final String environment;

        public Builder(String countryCode, String environment) {
            this.countryCode = countryCode;
            this.environment = environment;
        }

        public EnvironmentInfo build() {
            return new EnvironmentInfo(this);
        }
    }
}
