/*
 * Represents a picking event made of a required event type plus an optional message, exchanged
 * across the bridge as a Bundle and carried through Android parcels inside that Bundle. Unlike the
 * other models, the message can be left out of the Bundle, and it is set on the Builder by a
 * chained call rather than in the Builder constructor.
 */
package com.norlevio.ern.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanletra.electrode.reactnative.bridge.Bridgeable;

public class PickingStatus implements Parcelable, Bridgeable {
    private String eventType;
    private String message;

    public String getEventType() {
        return eventType;
    }

    public String getMessage() {
        return message;
    }

    @Override public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("eventType", eventType);
        // A null message is left out entirely rather than written as null, and the Bundle
        // constructor accepts its absence.
        if (message != null)
            bundle.putString("message", message);
        return bundle;
    }

    @Override public String toString() {
        return "{eventType:" +  (eventType != null ? "\"" + eventType + "\"" : null) + ",message:" +  (message != null ? "\"" + message + "\"" : null) + "}";
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(toBundle());
    }

    public static final Creator<PickingStatus> CREATOR = new Creator<PickingStatus>() {
        public PickingStatus createFromParcel(Parcel source) {
            return new PickingStatus(source);
        }

        public PickingStatus[] newArray(int size) {
            return new PickingStatus[size];
        }
    };

    private PickingStatus() {
    }

    private PickingStatus(PickingStatus.Builder builder) {
        this.eventType = builder.eventType;
        this.message = builder.message;
    }

    private PickingStatus(Parcel source) {
        this(source.readBundle());
    }

    public PickingStatus(Bundle bundle) {

        // Only eventType is required, and a Bundle without it throws IllegalArgumentException
        // before any field is set.
        if (!bundle.containsKey("eventType")) {
            throw new IllegalArgumentException("eventType property is required");
        }
        this.eventType = bundle.getString("eventType");
        // getString returns null for an absent key, so a Bundle without message yields a null
        // message, matching what toBundle writes for a null message.
        this.message = bundle.getString("message");
    }

    public static class Builder {
        private final String eventType;
        private String message;

        public Builder(String eventType) {
            this.eventType = eventType;
        }

        public PickingStatus build() {
            return new PickingStatus(this);
        }

        /**
         * Returns the same Builder so calls can be chained, e.g. new
         * Builder("x").message("y").build(); leaving this call out builds a status with a null
         * message.
         */
        public Builder message(String message) {
            this.message = message;
            return this;
        }
    }
}
