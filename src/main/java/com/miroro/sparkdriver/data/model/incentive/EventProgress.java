/*
 * Holds one event's progress figures (a name, a summary, a target, the actual count and what
 * remains) plus an optional list of Tier values, and moves them across Android parcels.
 * writeToParcel and Creator.createFromParcel must stay in step: five scalar fields in a fixed
 * order, then a 1/0 flag, then, when the flag is 1, a count followed by each Tier written by its
 * own writeToParcel and read back by Tier.CREATOR. equals, hashCode and toString cover all six
 * fields, so two instances are equal only when every field compares equal.
 */
package com.miroro.sparkdriver.data.model.incentive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EventProgress implements Parcelable {
    /**
     * Android locates this static field by its exact name when rebuilding instances from a parcel,
     * so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<EventProgress> CREATOR = new Creator();
    private final int actual;
    private final String eventName;
    private final int remaining;
    private final String summary;
    private final int target;
    private final List<Tier> tiers;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            String eventName = parcel.readString();
            String summary = parcel.readString();
            int target = parcel.readInt();
            int actual = parcel.readInt();
            int remaining = parcel.readInt();
            // Stays null when the flag is 0, so a null tier list comes back as null rather than as
            // an empty list.
            List list = null;
            // A non-zero flag means the tier list follows.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                // The count sizes the list and drives the countdown below; for example a count of
                // 2 reads exactly two Tier records and leaves the parcel positioned at whatever
                // follows. A negative count makes the ArrayList constructor throw before any tier
                // is read.
                list = new ArrayList(count);
                while (count != 0) {
                    list.add(Tier.CREATOR.createFromParcel(parcel));
                    count--;
                }
            }
            return new EventProgress(eventName, summary, target, actual, remaining, list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new EventProgress[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public EventProgress(String eventName, String summary, int target, int actual, int remaining, List<Tier> tiers) {
        this.eventName = eventName;
        this.summary = summary;
        this.target = target;
        this.actual = actual;
        this.remaining = remaining;
        this.tiers = tiers;
    }

    public final int getActual() {
        return this.actual;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final int getTarget() {
        return this.target;
    }

    public final List<Tier> getTiers() {
        return this.tiers;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventProgress)) {
            return false;
        }
        EventProgress eventProgress = (EventProgress) obj;
        if (!(Intrinsics.areEqual(this.eventName, eventProgress.eventName) && Intrinsics.areEqual(this.summary, eventProgress.summary) && this.target == eventProgress.target && this.actual == eventProgress.actual && this.remaining == eventProgress.remaining && Intrinsics.areEqual(this.tiers, eventProgress.tiers))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String eventName = this.eventName;
        int i = 0;
        // Folds each field into a running total that is multiplied by 31, with null counting as 0;
        // for example null name and summary, target 1, actual 0, remaining 0 and null tiers give
        // 1*31*31*31 = 29791.
        int hashCode = (eventName != null ? eventName.hashCode() : 0) * 31;
        String summary = this.summary;
        hashCode = (((((((hashCode + (summary != null ? summary.hashCode() : 0)) * 31) + this.target) * 31) + this.actual) * 31) + this.remaining) * 31;
        List list = this.tiers;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EventProgress(eventName=");
        sb.append(this.eventName);
        sb.append(", summary=");
        sb.append(this.summary);
        sb.append(", target=");
        sb.append(this.target);
        sb.append(", actual=");
        sb.append(this.actual);
        sb.append(", remaining=");
        sb.append(this.remaining);
        sb.append(", tiers=");
        sb.append(this.tiers);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.eventName);
        parcel.writeString(this.summary);
        parcel.writeInt(this.target);
        parcel.writeInt(this.actual);
        parcel.writeInt(this.remaining);
        List<Tier> list = this.tiers;
        // The 1 flag and then the size must come before the Tier records because createFromParcel
        // reads them in that order; the early return skips the 0 flag that marks a null list.
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (Tier tier : list) {
                tier.writeToParcel(parcel, 0);
            }
            return;
        }
        parcel.writeInt(0);
    }
}
