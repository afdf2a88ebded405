/*
 * Carries a list of available offers between Android components as a Parcelable. writeToParcel
 * writes a presence flag, then the size, then each offer as a Serializable. Creator reads these
 * back in the same order, so a null list comes back as null and an empty list comes back empty.
 * equals and hashCode delegate to the list. Because each AvailableOffer equals only itself, two
 * responses match only when they hold the same offer instances in the same order.
 */
package com.miroro.sparkdriver.data.model.offer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OfferResponse implements Parcelable {
    /**
     * Android finds the Creator through this static field when it unparcels an OfferResponse.
     */
    public static final Parcelable.Creator<OfferResponse> CREATOR = new OfferResponse.Creator();
    private final List<AvailableOffer> offers;

    public OfferResponse(List<AvailableOffer> list) {
        this.offers = list;
    }

    public final List<AvailableOffer> getOffers() {
        return this.offers;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OfferResponse) && Intrinsics.areEqual(this.offers, ((OfferResponse) obj).offers);
        }
        return true;
    }

    public int hashCode() {
        List<AvailableOffer> list = this.offers;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder s = new StringBuilder("OfferResponse(offers=");
        return s.append(this.offers).append(")").toString();
    }

    /**
     * Layout: 0 for a null list; otherwise 1, then the size, then the offers. For example, two
     * offers write 1, 2, offer, offer.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        List<AvailableOffer> list = this.offers;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator<AvailableOffer> it = list.iterator();
            while (it.hasNext()) {
                parcel.writeSerializable(it.next());
            }
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            ArrayList arrayList = null;
            // A 0 flag skips the loop and leaves arrayList null, which restores a null list.
            if (in.readInt() != 0) {
                int len = in.readInt();
                arrayList = new ArrayList(len);
                // Counts len down to zero, reading exactly as many offers as writeToParcel wrote.
                while (len != 0) {
                    // The cast assumes each serialized object is an AvailableOffer, as
                    // writeToParcel writes.
                    arrayList.add((AvailableOffer) in.readSerializable());
                    len--;
                }
            }
            return new OfferResponse(arrayList);
        }

        public Object[] newArray(int size) {
            return new OfferResponse[size];
        }
    }
}
