/*
 * Carries a version number and a list of CardDetails, and can travel through an Android Parcel as
 * well as through Java serialization. writeToParcel writes the version, then the list size, then
 * each element through that element's own writeToParcel. Creator.createFromParcel reads them back
 * in exactly that order, so the two sides must change together. Equality and hashing cover both
 * fields.
 */
package com.miroro.sparkdriver.data.model.featureflag;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class OnboardingConfig implements Parcelable, Serializable {
    /**
     * Android finds a Parcelable's factory through a public static field named CREATOR, so this
     * field must keep that name and type.
     */
    public static final Parcelable.Creator<OnboardingConfig> CREATOR = new OnboardingConfig.Creator();
    private final int version;
    private final List<CardDetails> cardDetails;

    public OnboardingConfig(int version, List<CardDetails> cardDetails) {
        // Only the list is checked for null. The caller's list is stored as given, not copied, and
        // getCardDetails hands back that same list.
        Objects.requireNonNull(cardDetails, "cardDetails");
        this.version = version;
        this.cardDetails = cardDetails;
    }

    public final List<CardDetails> getCardDetails() {
        return this.cardDetails;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnboardingConfig)) {
            return false;
        }
        OnboardingConfig config = (OnboardingConfig) o;
        return version == config.version && Objects.equals(cardDetails, config.cardDetails);
    }

    @Override
    public int hashCode() {
        // For example, version 2 with an empty list gives 2 * 31 + 1 = 63, because an empty List
        // hashes to 1.
        return version * 31 + (cardDetails != null ? cardDetails.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OnboardingConfig(version=" + version + ", cardDetails=" + cardDetails + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel, "parcel");
        parcel.writeInt(this.version);
        List<CardDetails> cardDetails = this.cardDetails;
        parcel.writeInt(cardDetails.size());

        for (CardDetails details : cardDetails) {
            details.writeToParcel(parcel, 0);
        }
    }

    public static final class Creator implements Parcelable.Creator<OnboardingConfig> {
        @Override
        public OnboardingConfig createFromParcel(Parcel in) {
            Objects.requireNonNull(in, "in");
            int version = in.readInt();
            int size = in.readInt();
            // A negative count makes this constructor throw IllegalArgumentException before any
            // card is read, and a count of 0 gives an empty list.
            ArrayList<CardDetails> cardDetails = new ArrayList<>(size);

            // Counts size down to zero and reads one CardDetails on each pass, in the order
            // writeToParcel wrote them.
            for (; size != 0; size--) {
                cardDetails.add(CardDetails.CREATOR.createFromParcel(in));
            }

            return new OnboardingConfig(version, cardDetails);
        }

        @Override
        public OnboardingConfig[] newArray(int size) {
            return new OnboardingConfig[size];
        }
    }
}
