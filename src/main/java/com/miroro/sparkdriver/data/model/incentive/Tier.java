package com.miroro.sparkdriver.data.model.incentive;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * One reward step: sequence, event-count threshold and amount, parcelled as int, int, double in
 * that order.
 */
public final class Tier implements Parcelable {

    private final int sequence;
    private final int thresholdEventCount;
    private final double amount;


    public final double getAmount() {
        return this.amount;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final int getThresholdEventCount() {
        return this.thresholdEventCount;
    }

    public Tier(int sequence, int thresholdEventCount, double amount) {
        this.sequence = sequence;
        this.thresholdEventCount = thresholdEventCount;
        this.amount = amount;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Tier)) return false;

        Tier that = (Tier) other;

        if (this.sequence != that.sequence)
            return false;
        if (this.thresholdEventCount != that.thresholdEventCount)
            return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Double.hashCode below, so equal tiers always share a hash.
        if (Double.compare(this.amount, that.amount) != 0)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = sequence;
        result = 31 * result + thresholdEventCount;
        // Boxing gives Double's bit-based hash, consistent with the Double.compare test in equals.
        result = 31 * result + ((Double) amount).hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Tier(sequence="
                + sequence
                + ", thresholdEventCount="
                + thresholdEventCount
                + ", amount="
                + amount
                + ')';
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags  Additional flags about how the object should be written.
     *               May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The write order sequence, thresholdEventCount, amount must match the read order in
        // Creator.
        parcel.writeInt(this.sequence);
        parcel.writeInt(this.thresholdEventCount);
        parcel.writeDouble(this.amount);
    }

    public static final Parcelable.Creator<Tier> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<Tier> {
        @Override
        public Tier createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "in");
            // Arguments evaluate left to right: the first int read is sequence, the second is
            // thresholdEventCount, then the double is amount.
            return new Tier(source.readInt(), source.readInt(), source.readDouble());
        }

        @Override
        public Tier[] newArray(int size) {
            return new Tier[size];
        }
    }
}
