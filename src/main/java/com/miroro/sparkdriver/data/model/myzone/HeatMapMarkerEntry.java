/*
 * Describes one map marker: a latitude/longitude position plus an icon URL, an icon background
 * color, popup text and a popup background, all held as nullable strings. Instances can pass
 * between Android components as a Parcelable. writeToParcel writes the six fields in a fixed
 * order, and the nested Creator reads them back in that same order through the six-argument
 * constructor. equals, hashCode and toString each cover all six fields.
 */
package com.miroro.sparkdriver.data.model.myzone;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class HeatMapMarkerEntry implements Parcelable {
    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<HeatMapMarkerEntry> CREATOR = new HeatMapMarkerEntry.Creator();
    private String centerIconUrl;
    private String iconBackgroundColor;
    private double latitude;
    private double longitude;
    private String popupViewBackground;
    private String popupViewText;

    public HeatMapMarkerEntry(double latitude, double longitude, String centerIconUrl, String iconBackgroundColor, String popupViewText, String popupViewBackground) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.centerIconUrl = centerIconUrl;
        this.iconBackgroundColor = iconBackgroundColor;
        this.popupViewText = popupViewText;
        this.popupViewBackground = popupViewBackground;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HeatMapMarkerEntry) {
                HeatMapMarkerEntry heatMapMarkerEntry = (HeatMapMarkerEntry) obj;
                // Coordinates use Double.compare rather than ==, so NaN equals NaN and 0.0 differs
                // from -0.0. This keeps equals consistent with hashCode, which hashes the raw bit
                // patterns.
                if (Double.compare(this.latitude, heatMapMarkerEntry.latitude) == 0 && Double.compare(this.longitude, heatMapMarkerEntry.longitude) == 0 && Intrinsics.areEqual(this.centerIconUrl, heatMapMarkerEntry.centerIconUrl) && Intrinsics.areEqual(this.iconBackgroundColor, heatMapMarkerEntry.iconBackgroundColor) && Intrinsics.areEqual(this.popupViewText, heatMapMarkerEntry.popupViewText) && Intrinsics.areEqual(this.popupViewBackground, heatMapMarkerEntry.popupViewBackground)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getCenterIconUrl() {
        return this.centerIconUrl;
    }

    public final String getIconBackgroundColor() {
        return this.iconBackgroundColor;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getPopupViewText() {
        return this.popupViewText;
    }

    @Override
    public int hashCode() {
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        // Each coordinate is folded to an int by XORing the upper and lower 32 bits of its long
        // bit pattern, as Double.hashCode does. For 0.0 every bit is zero, so the fold is 0. The
        // running value is multiplied by 31 before each next field is added.
        int result = ((int) (latitudeBits ^ (latitudeBits >>> 32)) * 31 + (int) (longitudeBits ^ (longitudeBits >>> 32))) * 31;
        String centerIconUrl = this.centerIconUrl;
        int backgroundHash = 0;
        // Each string adds its own hash, or 0 when null, in the same field order that equals
        // checks.
        result = (result + (centerIconUrl != null ? centerIconUrl.hashCode() : 0)) * 31;
        String iconBackgroundColor = this.iconBackgroundColor;
        result = (result + (iconBackgroundColor != null ? iconBackgroundColor.hashCode() : 0)) * 31;
        String popupViewText = this.popupViewText;
        result = (result + (popupViewText != null ? popupViewText.hashCode() : 0)) * 31;
        String popupViewBackground = this.popupViewBackground;
        if (popupViewBackground != null) {
            backgroundHash = popupViewBackground.hashCode();
        }
        // The last field is added without a trailing multiply by 31.
        return result + backgroundHash;
    }

    public final void setCenterIconUrl(String centerIconUrl) {
        this.centerIconUrl = centerIconUrl;
    }

    public final void setIconBackgroundColor(String iconBackgroundColor) {
        this.iconBackgroundColor = iconBackgroundColor;
    }

    public final void setPopupViewText(String popupViewText) {
        this.popupViewText = popupViewText;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HeatMapMarkerEntry(latitude=");
        builder.append(this.latitude);
        builder.append(", longitude=");
        builder.append(this.longitude);
        builder.append(", centerIconUrl=");
        builder.append(this.centerIconUrl);
        builder.append(", iconBackgroundColor=");
        builder.append(this.iconBackgroundColor);
        builder.append(", popupViewText=");
        builder.append(this.popupViewText);
        builder.append(", popupViewBackground=");
        builder.append(this.popupViewBackground);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws if parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order is two doubles, then four strings. It must match the read order in
        // createFromParcel exactly, because changing only one side misreads every later field.
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeString(this.centerIconUrl);
        parcel.writeString(this.iconBackgroundColor);
        parcel.writeString(this.popupViewText);
        parcel.writeString(this.popupViewBackground);
    }

    // Bits 4, 8, 16 and 32 of mask leave the matching text field unset in place of the passed value.
    public HeatMapMarkerEntry(double latitude, double longitude, String centerIconUrl, String iconBackgroundColor, String popupViewText, String popupViewBackground, int mask) {
        // Coordinates ignore the mask. For example, a mask of 12 (4 | 8) leaves centerIconUrl and
        // iconBackgroundColor null and keeps both popup values.
        this.latitude = latitude;
        this.longitude = longitude;
        this.centerIconUrl = (mask & 4) != 0 ? null : centerIconUrl;
        this.iconBackgroundColor = (mask & 8) != 0 ? null : iconBackgroundColor;
        this.popupViewText = (mask & 16) != 0 ? null : popupViewText;
        this.popupViewBackground = (mask & 32) != 0 ? null : popupViewBackground;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public HeatMapMarkerEntry createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so the reads run in write order: latitude,
            // longitude, centerIconUrl, iconBackgroundColor, popupViewText, popupViewBackground.
            return new HeatMapMarkerEntry(parcel.readDouble(), parcel.readDouble(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public HeatMapMarkerEntry[] newArray(int size) {
            // Returns an array of the given size filled with nulls, which Parcel uses when reading
            // typed arrays.
            return new HeatMapMarkerEntry[size];
        }
    }
}
