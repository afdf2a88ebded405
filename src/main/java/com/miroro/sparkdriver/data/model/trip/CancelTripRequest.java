/*
 * Carries a trip cancellation as a parcelable payload: a list of trip identifiers plus one reason
 * code. writeToParcel writes the trip count, then each nested Trip, then the reason code. The
 * outer Creator reads them back in exactly that order and hands each trip to Trip.CREATOR. Both
 * classes define value equality over their fields, so two requests built from equal trip ids and
 * an equal reason code compare equal and share a hash.
 */
package com.miroro.sparkdriver.data.model.trip;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * The request class used to cancel trip
 *
 * @property trips cancelled trip details
 * @property reasonCode reason code chosen for the cancellation
 *
 **/
public final class CancelTripRequest implements Parcelable {
    private final List<Trip> trips;
    private final String reasonCode;

    /**
     * Android looks up this field to rebuild instances from a parcel, so the Creator it points to
     * must read fields in the same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<CancelTripRequest> CREATOR = new CancelTripRequest.Creator();

    /**
     * Both arguments are required; a null list or reason code is rejected at construction,
     * including when the Creator reads a null string from the parcel.
     */
    public CancelTripRequest(List<Trip> trips, String reasonCode) {
        Intrinsics.checkNotNullParameter(trips, "trips");
        Intrinsics.checkNotNullParameter(reasonCode, "reasonCode");
        this.trips = trips;
        this.reasonCode = reasonCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Collection<Trip> trips = this.trips;
        // The count goes first so the reader knows how many trips follow; for trips a and b with
        // reason X the parcel holds 2, a, b, X.
        parcel.writeInt(trips.size());
        for (Trip trip : trips) {
            trip.writeToParcel(parcel, 0);
        }
        // This is written after all the trips, so any change to the per-trip layout shifts where
        // this string is read.
        parcel.writeString(this.reasonCode);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The loop counts this value down to zero, reading one Trip per pass; a count of 0
            // yields an empty list and moves straight to the reason code.
            int parcelSize = in.readInt();
            ArrayList<Trip> list = new ArrayList<>(parcelSize);
            while (parcelSize != 0) {
                list.add(Trip.CREATOR.createFromParcel(in));
                parcelSize--;
            }
            String reasonCode = in.readString();
            return new CancelTripRequest(list, reasonCode);
        }

        @Override
        public Object[] newArray(int size) {
            return new CancelTripRequest[size];
        }
    }

    public static final class Trip implements Parcelable {
        private final String tripId;
        public static final Parcelable.Creator<Trip> CREATOR = new Trip.Creator();

        public Trip(String tripId) {
            Intrinsics.checkNotNullParameter(tripId, "tripId");
            this.tripId = tripId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(this.tripId);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other instanceof Trip) {
                Trip trip = (Trip) other;
                return Intrinsics.areEqual(this.tripId, trip.tripId);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            String tripId = this.tripId;
            return tripId != null ? tripId.hashCode() : 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = Helpers.createBuilderFrom("Trip(tripId=");
            return Helpers.appendTwoStrings(builder, this.tripId, ")");
        }

        public static final class Creator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "in");
                return new Trip(in.readString());
            }

            @Override
            public Object[] newArray(int size) {
                return new Trip[size];
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof CancelTripRequest) {
            CancelTripRequest request = (CancelTripRequest) other;
            // List equality goes element by element in order, so the same trips in a different
            // order make an unequal request.
            return Intrinsics.areEqual(this.trips, request.trips) && Intrinsics.areEqual(this.reasonCode, request.reasonCode);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        List<Trip> trips = this.trips;
        // The hash is 31 times the list hash plus the reason-code hash; the list hash in turn
        // depends on each Trip's id hash and its position.
        int result = (trips != null ? trips.hashCode() : 0) * 31;
        String reasonCode = this.reasonCode;
        return result + (reasonCode != null ? reasonCode.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("CancelTripRequest(trips=").append(this.trips).append(", reasonCode=");
        return Helpers.appendTwoStrings(builder, this.reasonCode, ")");
    }
}
