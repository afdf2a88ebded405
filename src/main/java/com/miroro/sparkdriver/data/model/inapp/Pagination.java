/*
 * Describes a page of results with a total count, a has-next flag, the page number and the page
 * size, and moves them through an Android Parcel as four ints. Only count and hasNext have
 * getters. pageNo and pageSize serve equals, hashCode, toString and the parcel methods.
 */
package com.miroro.sparkdriver.data.model.inapp;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Pagination implements Parcelable {

    private final int count;
    private final boolean hasNext;
    private final int pageNo;
    private final int pageSize;

    public Pagination(int count, boolean hasNext, int pageNo, int pageSize) {
        this.count = count;
        this.hasNext = hasNext;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public final int getCount() {
        return count;
    }

    public final boolean hasNext() {
        return hasNext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Pagination)) return false;

        Pagination pagination = (Pagination) other;
        if      (count != pagination.count) return false;
        else if (hasNext != pagination.hasNext) return false;
        else if (pageNo != pagination.pageNo) return false;
        else if (pageSize != pagination.pageSize) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: count 10, hasNext true, pageNo 2 and pageSize 20 give 10, then 311, then 9643,
        // then 298953.
        int result = count;
        result = 31 * result + (hasNext ? 1 : 0);
        result = 31 * result + pageNo;
        result = 31 * result + pageSize;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Pagination(")
                .append("count=").append(count)
                .append(", hasNext=").append(hasNext)
                .append(", pageNo=").append(pageNo)
                .append(", pageSize=").append(pageSize)
                .append(")")
                .toString();
    }

    /**
     * Creator that rebuilds a {@link Pagination} from a parcel
     */
    public static final Creator<Pagination> CREATOR = new Creator<Pagination>() {

        @Override
        public Pagination createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so the four reads fill count, hasNext,
            // pageNo and pageSize in the order writeToParcel wrote them.
            return new Pagination(
                    parcel.readInt(),
                    parcel.readInt() != 0 ? true : false,
                    parcel.readInt(),
                    parcel.readInt()
            );
        }

        @Override
        public Pagination[] newArray(int size) {
            return new Pagination[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(count);
        // hasNext is stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(hasNext ? 1 : 0);
        parcel.writeInt(pageNo);
        parcel.writeInt(pageSize);
    }
}
