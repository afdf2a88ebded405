package com.miroro.sparkdriver.data.model.incentive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable page of incentives for one driver and delivery area. The constructor rejects null for
 * all four fields. The parcel layout written below must stay in step with
 * Creator.createFromParcel.
 */
public final class IncentiveListResponse implements Parcelable {

    public static final Parcelable.Creator<IncentiveListResponse> CREATOR = new Creator();

    private final String driverUserId;

    private final String deliveryArea;
    private final List<IncentiveDetails> incentives;
    private final IncentivePagination pagination;

    public IncentiveListResponse(String driverUserId, String deliveryArea, List<IncentiveDetails> incentives, IncentivePagination pagination) {
        Intrinsics.checkParameterIsNotNull(driverUserId, "driverUserId");
        Intrinsics.checkParameterIsNotNull(deliveryArea, "deliveryArea");
        Intrinsics.checkParameterIsNotNull(incentives, "incentives");
        Intrinsics.checkParameterIsNotNull(pagination, "pagination");
        this.driverUserId = driverUserId;
        this.deliveryArea = deliveryArea;
        // The caller's list reference is stored as is. Later changes to that list show through
        // getIncentives, equals and hashCode.
        this.incentives = incentives;
        this.pagination = pagination;
    }

    public final List<IncentiveDetails> getIncentives() {
        return incentives;
    }

    public final IncentivePagination getPagination() {
        return pagination;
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

    /**
     * Equal only when all four fields match. List.equals compares element by element in order, so
     * the same incentives in another order are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IncentiveListResponse)) return false;

        IncentiveListResponse that = (IncentiveListResponse) other;

        if (!Intrinsics.areEqual(this.driverUserId, that.driverUserId))
            return false;
        if (!Intrinsics.areEqual(this.deliveryArea, that.deliveryArea))
            return false;
        if (!Intrinsics.areEqual(this.incentives, that.incentives))
            return false;
        if (!Intrinsics.areEqual(this.pagination, that.pagination)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = driverUserId != null ? driverUserId.hashCode() : 0;
        result = 31 * result + (deliveryArea != null ? deliveryArea.hashCode() : 0);
        result = 31 * result + (incentives != null ? incentives.hashCode() : 0);
        result = 31 * result + (pagination != null ? pagination.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IncentiveListResponse(driverUserId="
                + driverUserId
                + ", deliveryArea="
                + deliveryArea
                + ", incentives="
                + incentives
                + ", pagination="
                + pagination
                + ")";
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
        // Layout: driverUserId, deliveryArea, incentive count, each incentive inline, then
        // pagination. With two incentives that is two strings, the int 2, two incentive records
        // and four pagination ints.
        parcel.writeString(this.driverUserId);
        parcel.writeString(this.deliveryArea);
        parcel.writeInt(this.incentives.size());
        Iterator<IncentiveDetails> iterator = this.incentives.iterator();
        while (iterator.hasNext()) {
            IncentiveDetails incentiveDetails = iterator.next();
            // Items are written without a type marker. The reader rebuilds them through
            // IncentiveDetails.CREATOR, which must consume exactly what this writes.
            incentiveDetails.writeToParcel(parcel, 0);
        }
        this.pagination.writeToParcel(parcel, 0);
    }

    public static final class Creator implements Parcelable.Creator<IncentiveListResponse> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public IncentiveListResponse createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "in");
            // Reads must follow the write order exactly. A null string read here fails the
            // constructor's null check.
            String driverUserId = source.readString();
            String deliveryArea = source.readString();
            int size = source.readInt();
            // A count of zero gives an empty list. A negative count makes the ArrayList
            // constructor throw.
            ArrayList<IncentiveDetails> incentives = new ArrayList<>(size);
            // Reads one incentive per step until the count reaches zero.
            for (; size != 0; size--) {
                incentives.add(IncentiveDetails.CREATOR.createFromParcel(source));
            }
            // Pagination is read last, after every incentive, matching the order in writeToParcel.
            return new IncentiveListResponse(
                    driverUserId,
                    deliveryArea,
                    incentives,
                    IncentivePagination.CREATOR.createFromParcel(source));
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public IncentiveListResponse[] newArray(int size) {
            return new IncentiveListResponse[size];
        }
    }
}
