/*
 * Parcelable request value holding a current market, a market, store ids, a time zone and an
 * updater name. writeToParcel writes the five fields in declaration order, and Creator reads them
 * back in that same order. Reordering either side would load values into the wrong fields. equals,
 * hashCode and toString cover all five fields.
 */
package com.miroro.sparkdriver.data.model.zonechange;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MigrateZoneRequest implements Parcelable {
    @SuppressWarnings("ALL")
    public static final Parcelable.Creator<MigrateZoneRequest> CREATOR = (Parcelable.Creator)(new Creator());

    private final String currentMarket;

    private final String market;

    private final List<String> storeId;

    private final String timeZone;

    private final String updatedBy;

    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.currentMarket);
        parcel.writeString(this.market);
        // writeStringList stores a length and then each string. createStringArrayList in Creator
        // reads it back as an ArrayList.
        parcel.writeStringList(this.storeId);
        parcel.writeString(this.timeZone);
        parcel.writeString(this.updatedBy);
    }

    public int describeContents() {
        return 0;
    }

    public MigrateZoneRequest(String currentMarket, String market, List<String> storeId, String timeZone, String updatedBy) {
        // currentMarket is left unchecked, so it may be null. The other four arguments must not be
        // null.
        Intrinsics.checkNotNullParameter(market, "market");
        Intrinsics.checkNotNullParameter(storeId, "storeId");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intrinsics.checkNotNullParameter(updatedBy, "updatedBy");
        this.currentMarket = currentMarket;
        this.market = market;
        this.storeId = storeId;
        this.timeZone = timeZone;
        this.updatedBy = updatedBy;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MigrateZoneRequest) {
                MigrateZoneRequest request = (MigrateZoneRequest)o;
                if (Intrinsics.areEqual(this.currentMarket, request.currentMarket) && Intrinsics.areEqual(this.market, request.market) && Intrinsics.areEqual(this.storeId, request.storeId) && Intrinsics.areEqual(this.timeZone, request.timeZone) && Intrinsics.areEqual(this.updatedBy, request.updatedBy)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String value = this.currentMarket;
        // Combines the fields with multiplier 31, and a null field contributes 0. For example, if
        // every field hashed to 1, the result would be ((((1*31+1)*31+1)*31+1)*31+1) = 954305.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.market;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        List<String> storeIds = this.storeId;
        result = (result + (storeIds != null ? storeIds.hashCode() : 0)) * 31;
        value = this.timeZone;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.updatedBy;
        return result + (value != null ? value.hashCode() : 0);
    }

    public String toString() {
        return "MigrateZoneRequest(currentMarket=" + this.currentMarket + ", market=" + this.market + ", storeId=" + this.storeId + ", timeZone=" + this.timeZone + ", updatedBy=" + this.updatedBy + ")";
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are read in the order writeToParcel wrote them. A null read for a required
            // field makes the constructor throw.
            return new MigrateZoneRequest(in.readString(), in.readString(), in.createStringArrayList(), in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new MigrateZoneRequest[size];
        }
    }
}
