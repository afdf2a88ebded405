/*
 * Holds the button title, page address and notification type attached to a Request, and moves them
 * through an Android Parcel. writeToParcel writes the two strings and then the type's constant
 * name, and CREATOR reads them back in that same order, turning the name into a NotificationType
 * with valueOf. Request writes and reads a CustomData inline inside its own parcel, so this layout
 * is also part of Request's layout.
 */
package com.miroro.sparkdriver.data.model.inapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.miroro.sparkdriver.data.model.notification.NotificationType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Miscellaneous data custom to this [Request] object.
 *
 * buttonTitle
 * Title of the button to display to this user
 *
 * pageAddress
 * Navigation address
 *
 * type
 * the type of notification
 */
public final class CustomData implements Parcelable {

    private final String buttonTitle;
    private final String pageAddress;
    private final NotificationType type;

    /**
     * buttonTitle and pageAddress may be null. Only type is checked, and a null type throws here.
     */
    public CustomData(String buttonTitle, String pageAddress, NotificationType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.buttonTitle = buttonTitle;
        this.pageAddress = pageAddress;
        this.type = type;
    }

    public final String getButtonTitle() {
        return buttonTitle;
    }

    public final String getPageAddress() {
        return pageAddress;
    }

    public final NotificationType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomData)) return false;

        CustomData customData = (CustomData) other;
        // Intrinsics.areEqual treats two nulls as equal, which matters for the two nullable
        // strings.
        if      (!Intrinsics.areEqual(buttonTitle, customData.buttonTitle)) return false;
        else if (!Intrinsics.areEqual(pageAddress, customData.pageAddress)) return false;
        else if (!Intrinsics.areEqual(type, customData.type)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 and uses 0 for a null string, so objects that are
        // equal under equals get equal hashes.
        int result = buttonTitle != null ? buttonTitle.hashCode() : 0;
        result = 31 * result + (pageAddress != null ? pageAddress.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("CustomData(")
                .append("buttonTitle=").append(buttonTitle)
                .append(", pageAddress=").append(pageAddress)
                .append(", type=").append(type)
                .append(")")
                .toString();
    }

    /**
     * Creator that rebuilds a {@link CustomData} from a parcel
     */
    public static final Creator<CustomData> CREATOR = new Creator<CustomData>() {

        @Override
        public CustomData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            String buttonTitle = parcel.readString();
            String pageAddress = parcel.readString();
            // valueOf throws if the stored name no longer matches a NotificationType constant, so
            // renaming a constant breaks any parcel written with the old name.
            NotificationType type = NotificationType.valueOf(parcel.readString());
            return new CustomData(buttonTitle, pageAddress, type);
        }

        @Override
        public CustomData[] newArray(int size) {
            return new CustomData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(buttonTitle);
        parcel.writeString(pageAddress);
        // Stores the constant's name rather than its ordinal, so the reader's valueOf must find
        // that same name.
        parcel.writeString(type.name());
    }
}
