/*
 * Parcelable wrapper around a list of Zone objects. writeToParcel writes the list size and then
 * each Zone in order. Creator reads the size back and rebuilds that many Zones through
 * Zone.CREATOR, so both sides must keep the same order and format. equals, hashCode and toString
 * delegate to the list.
 */
package com.miroro.sparkdriver.data.model.zonechange;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EligibleZonesResponse implements Parcelable {
    @SuppressWarnings("ALL")
    public static final Parcelable.Creator<EligibleZonesResponse> CREATOR = (Parcelable.Creator)(new Creator());

    private final List<Zone> eligibleZones;

    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        List<Zone> eligibleZones = this.eligibleZones;
        // The count goes first so the reader knows how many Zones follow. An empty list writes
        // just 0.
        parcel.writeInt(eligibleZones.size());
        Iterator<Zone> iterator = eligibleZones.iterator();

        while(iterator.hasNext()) {
            Zone zone = iterator.next();
            // Each Zone writes its fields inline rather than through writeParcelable. No class
            // name is stored, so the reader must call Zone.CREATOR directly.
            zone.writeToParcel(parcel, 0);
        }

    }

    public int describeContents() {
        return 0;
    }


    public EligibleZonesResponse(List<Zone> eligibleZones) {
        Intrinsics.checkNotNullParameter(eligibleZones, "eligibleZones");
        this.eligibleZones = eligibleZones;
    }

    public final List<Zone> getEligibleZones() {
        return this.eligibleZones;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EligibleZonesResponse) {
                EligibleZonesResponse response = (EligibleZonesResponse)o;
                if (Intrinsics.areEqual(this.eligibleZones, response.eligibleZones)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        List<Zone> eligibleZones = this.eligibleZones;
        return eligibleZones != null ? eligibleZones.hashCode() : 0;
    }

    public String toString() {
        return "EligibleZonesResponse(eligibleZones=" + this.eligibleZones + ")";
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            int length = in.readInt();
            // length pre-sizes the list, and a count of 0 yields an empty list.
            List eligibleZones = (List)(new ArrayList(length));

            for(int i = 0; i < length; ++i) {
                eligibleZones.add(Zone.CREATOR.createFromParcel(in));
            }

            return new EligibleZonesResponse(eligibleZones);
        }

        @Override
        public Object[] newArray(int size) {
            return new EligibleZonesResponse[size];
        }
    }
}
