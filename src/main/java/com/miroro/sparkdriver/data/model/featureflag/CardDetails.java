/*
 * Holds eight immutable card values (six strings, the int supportedVersion and the boolean
 * hasNext) that can be passed as an Android Parcelable or through Java serialization. The
 * constructor rejects a null pageTitle, feature or description, while the other three strings may
 * be null. writeToParcel and Creator.createFromParcel must keep the same field order, because a
 * Parcel is read back strictly in the order it was written. equals, hashCode and toString use all
 * eight fields.
 */
package com.miroro.sparkdriver.data.model.featureflag;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CardDetails implements Parcelable, Serializable {

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild a Parcelable, so
     * renaming or removing it breaks unparceling.
     */
    public static final Parcelable.Creator<CardDetails> CREATOR = new CardDetails.Creator();

    private final String pageTitle;

    private final String pageIcon;

    private final String feature;

    private final String imageURL;

    private final String title;

    private final String description;

    private final int supportedVersion;

    private final boolean hasNext;

    public final String getDescription() {
        return this.description;
    }

    public final String getFeature() {
        return this.feature;
    }

    public final boolean getHasNext() {
        return this.hasNext;
    }

    public final String getImageURL() {
        return this.imageURL;
    }

    public final String getPageIcon() {
        return this.pageIcon;
    }

    public final String getPageTitle() {
        return this.pageTitle;
    }

    public final int getSupportedVersion() {
        return this.supportedVersion;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * pageIcon, imageURL and title are not checked and may be null. A null pageTitle, feature or
     * description makes checkNotNullParameter throw before any field is set.
     */
    public CardDetails(String pageTitle, String pageIcon, String feature, String imageURL, String title, String description, int supportedVersion, boolean hasNext) {
        Intrinsics.checkNotNullParameter(pageTitle, "pageTitle");
        Intrinsics.checkNotNullParameter(feature, "feature");
        Intrinsics.checkNotNullParameter(description, "description");
        this.pageTitle = pageTitle;
        this.pageIcon = pageIcon;
        this.feature = feature;
        this.imageURL = imageURL;
        this.title = title;
        this.description = description;
        this.supportedVersion = supportedVersion;
        this.hasNext = hasNext;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CardDetails) {
                CardDetails details = (CardDetails) o;
                if (Intrinsics.areEqual(this.pageTitle, details.pageTitle) && Intrinsics.areEqual(this.pageIcon, details.pageIcon) && Intrinsics.areEqual(this.feature, details.feature) && Intrinsics.areEqual(this.imageURL, details.imageURL) && Intrinsics.areEqual(this.title, details.title) && Intrinsics.areEqual(this.description, details.description) && this.supportedVersion == details.supportedVersion && this.hasNext == details.hasNext) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.pageTitle;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.pageIcon;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.feature;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.imageURL;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.title;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.description;
        // supportedVersion is added as its raw int and hasNext adds 1 or 0 last, so two cards that
        // differ only in hasNext have hashes one apart.
        result = ((result + (value != null ? value.hashCode() : 0)) * 31 + this.supportedVersion) * 31;
        return result + (this.hasNext ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CardDetails(pageTitle=").append(this.pageTitle);
        builder.append(", pageIcon=").append(this.pageIcon);
        builder.append(", feature=").append(this.feature);
        builder.append(", imageURL=").append(this.imageURL);
        builder.append(", title=").append(this.title);
        builder.append(", description=").append(this.description);
        builder.append(", supportedVersion=").append(this.supportedVersion);
        builder.append(", hasNext=").append(this.hasNext).append(")");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes six strings, then supportedVersion, then hasNext as 1 or 0. createFromParcel
        // reads in exactly this order, so a field added or moved here must be matched there.
        parcel.writeString(this.pageTitle);
        parcel.writeString(this.pageIcon);
        parcel.writeString(this.feature);
        parcel.writeString(this.imageURL);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeInt(this.supportedVersion);
        parcel.writeInt(this.hasNext ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public CardDetails createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates the arguments left to right, which matches the write order: six
            // readString calls, then readInt for supportedVersion, and any nonzero int makes
            // hasNext true. A null read where pageTitle, feature or description sits makes the
            // constructor throw.
            return new CardDetails(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt() != 0);
        }

        @Override
        public CardDetails[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects when
            // unparceling typed arrays.
            return new CardDetails[size];
        }
    }
}
