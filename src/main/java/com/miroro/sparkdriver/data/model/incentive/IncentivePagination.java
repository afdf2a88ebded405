package com.miroro.sparkdriver.data.model.incentive;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paging state for an incentive list, parcelled as four ints in field order.
 */
public final class IncentivePagination implements Parcelable {

    public static final Parcelable.Creator<IncentivePagination> CREATOR = new Creator();

    private final int totalSize;
    private final int pageNo;
    private final int pageSize;
    private final boolean hasNext;

    public final boolean getHasNext() {
        return this.hasNext;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getTotalSize() {
        return this.totalSize;
    }

    /**
     * No range checks: any int values, including negative ones, are kept as given.
     */
    public IncentivePagination(int totalSize, int pageNo, int pageSize, boolean hasNext) {
        this.totalSize = totalSize;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.hasNext = hasNext;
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
        if (!(other instanceof IncentivePagination)) return false;

        IncentivePagination that = (IncentivePagination) other;

        if (this.totalSize != that.totalSize)
            return false;
        if (this.pageNo != that.pageNo)
            return false;
        if (this.pageSize != that.pageSize)
            return false;
        if (this.hasNext != that.hasNext)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: totalSize 10, pageNo 1, pageSize 20, hasNext true gives 10, then 311, then
        // 9661, then 299492.
        int result = totalSize;
        result = 31 * result + pageNo;
        result = 31 * result + pageSize;
        result = 31 * result + (hasNext ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IncentivePagination(totalSize="
                + totalSize
                + ", pageNo="
                + pageNo
                + ", pageSize="
                + pageSize
                + ", hasNext="
                + hasNext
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
        // The order totalSize, pageNo, pageSize, hasNext must match the read order in Creator.
        parcel.writeInt(this.totalSize);
        parcel.writeInt(this.pageNo);
        parcel.writeInt(this.pageSize);
        // The flag is stored as an int, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        parcel.writeInt(this.hasNext ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<IncentivePagination> {
        @Override
        public IncentivePagination createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "in");
            // Java evaluates arguments left to right, so the four reads fill totalSize, pageNo,
            // pageSize and hasNext in the order they were written.
            return new IncentivePagination(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt() != 0);
        }

        @Override
        public IncentivePagination[] newArray(int size) {
            return new IncentivePagination[size];
        }
    }
}
