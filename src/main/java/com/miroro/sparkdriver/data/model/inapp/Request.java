/*
 * Holds a notification's body, title and CustomData, and is nested inside each Message. Its parcel
 * layout is body, title, then the CustomData fields written inline. Message's layout therefore
 * contains this one, and the three classes must keep their read and write orders in step.
 */
package com.miroro.sparkdriver.data.model.inapp;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Core data of a notification request.
 *
 * body
 * Text content of the notification

 * title
 * Text title of the notification

 * customData
 * Miscellaneous data custom to this [Request] object
 */
public final class Request implements Parcelable {

    private final String body;
    private final String title;
    private final CustomData customData;


    /**
     * All three arguments throw when null. The only nullable values inside a Request are
     * CustomData's button title and page address.
     */
    public Request(String body, String title, CustomData customData) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(customData, "customData");
        this.body = body;
        this.title = title;
        this.customData = customData;
    }

    public final String getBody() {
        return body;
    }

    public final CustomData getCustomData() {
        return customData;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Request)) return false;

        Request request = (Request) other;

        // The last check delegates to CustomData.equals, so two Requests with the same text but
        // different notification types are unequal.
        if      (!Intrinsics.areEqual(body, request.body)) return false;
        else if (!Intrinsics.areEqual(title, request.title)) return false;
        else if (!Intrinsics.areEqual(customData, request.customData)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = body != null ? body.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (customData != null ? customData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Request(")
                .append("body=").append(body)
                .append(", title=").append(title)
                .append(", customData=").append(customData)
                .append(")")
                .toString();
    }

    /**
     * Creator that rebuilds a {@link Request} from a parcel
     */
    public static final Creator<Request> CREATOR = new Creator<Request>() {

        @Override
        public Request createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            String body = parcel.readString();
            String title = parcel.readString();
            // Continues reading at the current parcel position, right after title, because
            // writeToParcel appends CustomData's values with no wrapper or type header.
            CustomData customData = CustomData.CREATOR.createFromParcel(parcel);
            return new Request(body, title, customData);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(body);
        parcel.writeString(title);
        // Written last so that CREATOR can read the two strings first and then hand the parcel to
        // CustomData.CREATOR.
        customData.writeToParcel(parcel, 0);
    }
}
