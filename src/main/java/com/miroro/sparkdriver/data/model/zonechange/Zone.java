/*
 * Parcelable value describing a named zone: a store count kept as a string, a list of store ids
 * and a time zone. writeToParcel emits the four fields in declaration order, and Creator reads
 * them in that same order. EligibleZonesResponse embeds each Zone's fields inline in its own
 * parcel. The constructor rejects null for every field.
 */
package com.miroro.sparkdriver.data.model.zonechange;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Zone implements Parcelable {
    @SuppressWarnings("ALL")
    public static final Parcelable.Creator<Zone> CREATOR = (Parcelable.Creator)(new Creator());

    private final String zoneName;

    /**
     * storeCount is a String rather than a number and is not checked against the size of storeIds.
     */
    private final String storeCount;

    private final List<String> storeIds;

    private final String timeZone;

    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.zoneName);
        parcel.writeString(this.storeCount);
        // Stores the list length and then each id. An empty list parcels as length 0 and comes
        // back as an empty ArrayList.
        parcel.writeStringList(this.storeIds);
        parcel.writeString(this.timeZone);
    }

    public int describeContents() {
        return 0;
    }


    public Zone(String zoneName, String storeCount, List<String> storeIds, String timeZone) {
        Intrinsics.checkNotNullParameter(zoneName, "zoneName");
        Intrinsics.checkNotNullParameter(storeCount, "storeCount");
        Intrinsics.checkNotNullParameter(storeIds, "storeIds");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        this.zoneName = zoneName;
        this.storeCount = storeCount;
        this.storeIds = storeIds;
        this.timeZone = timeZone;
    }

    public final String getStoreCount() {
        return this.storeCount;
    }

    public final List<String> getStoreIds() {
        // Returns the stored list itself, so callers share it with this Zone.
        return this.storeIds;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final String getZoneName() {
        return this.zoneName;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Zone) {
                Zone zone = (Zone)o;
                if (Intrinsics.areEqual(this.zoneName, zone.zoneName) && Intrinsics.areEqual(this.storeCount, zone.storeCount) && Intrinsics.areEqual(this.storeIds, zone.storeIds) && Intrinsics.areEqual(this.timeZone, zone.timeZone)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String value = this.zoneName;
        // Uses the same multiplier-31 scheme as MigrateZoneRequest, over four fields. For example,
        // a zoneName hash of 97 alone contributes 97*31*31*31 = 2889727 before the other fields
        // are added.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.storeCount;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        List<String> ids = this.storeIds;
        result = (result + (ids != null ? ids.hashCode() : 0)) * 31;
        value = this.timeZone;
        return result + (value != null ? value.hashCode() : 0);
    }

    public String toString() {
        return "Zone(zoneName=" + this.zoneName + ", storeCount=" + this.storeCount + ", storeIds=" + this.storeIds + ", timeZone=" + this.timeZone + ")";
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads the fields in the order writeToParcel wrote them. A null read for any field
            // makes the constructor throw.
            return new Zone(in.readString(), in.readString(), in.createStringArrayList(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new Zone[size];
        }
    }
}
