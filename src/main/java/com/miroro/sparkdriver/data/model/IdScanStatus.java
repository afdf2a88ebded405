/*
 * Immutable record of an ID document scan: attempt count, scan status, failure text and result
 * source. It can be written to an Android Parcel or Java-serialized. A default-mask constructor
 * lets callers take the default for any argument, and the no-argument constructor uses it to build
 * a not-started scan. writeToParcel and the nested Creator must agree on field order: the int
 * count, the status name, the failure reason, the failure exception and then the source name.
 */
package com.miroro.sparkdriver.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class IdScanStatus implements Parcelable, Serializable {
    private final int attemptCount;
    private final DocumentScanStatus status;
    private final String failureReason;
    private final String failureException;
    private final DocumentScanType resultSource;
    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<IdScanStatus> CREATOR = new IdScanStatus.Creator();

    public int getAttemptCount() {
        return this.attemptCount;
    }

    public final String getFailureException() {
        return this.failureException;
    }

    public final DocumentScanType getResultSource() {
        return this.resultSource;
    }

    public final DocumentScanStatus getStatus() {
        return this.status;
    }

    public IdScanStatus(int attemptCount, DocumentScanStatus status, String failureReason, String failureException, DocumentScanType resultSource) {
        this.attemptCount = attemptCount;
        this.status = status;
        this.failureReason = failureReason;
        this.failureException = failureException;
        this.resultSource = resultSource;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public IdScanStatus(int attemptCount, DocumentScanStatus status, String failureReason, String failureException, DocumentScanType resultSource, int defaultsMask) {
        // Example: mask 3 sets attemptCount to 0 and status to NOT_STARTED and keeps the other
        // three arguments; the failure strings default to empty text, not null.
        this((defaultsMask & 1) != 0 ? 0 : attemptCount,
                (defaultsMask & 2) != 0 ? DocumentScanStatus.NOT_STARTED : status,
                (defaultsMask & 4) != 0 ? "" : failureReason,
                (defaultsMask & 8) != 0 ? "" : failureException,
                (defaultsMask & 16) != 0 ? DocumentScanType.SCAN : resultSource);
    }

    public IdScanStatus() {
        // 31 is binary 11111, so all five bits are set and every passed argument is replaced: 0
        // attempts, NOT_STARTED, two empty strings and SCAN.
        this(0, (DocumentScanStatus)null, (String)null, (String)null, (DocumentScanType)null, 31);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.attemptCount);
        // status and resultSource must be non-null here, because name() is called on them; only
        // the names are written, and the reader maps them back with Enum.valueOf.
        parcel.writeString(this.status.name());
        parcel.writeString(this.failureReason);
        parcel.writeString(this.failureException);
        parcel.writeString(this.resultSource.name());
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IdScanStatus)) {
            return false;
        } else {
            IdScanStatus scanStatus = (IdScanStatus)other;
            // All five fields must match, and the object fields are compared null-safely.
            if (this.attemptCount != scanStatus.attemptCount) {
                return false;
            } else if (!Intrinsics.areEqual(this.status, scanStatus.status)) {
                return false;
            } else if (!Intrinsics.areEqual(this.failureReason, scanStatus.failureReason)) {
                return false;
            } else if (!Intrinsics.areEqual(this.failureException, scanStatus.failureException)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.resultSource, scanStatus.resultSource);
            }
        }
    }

    @Override
    public int hashCode() {
        int attempts = this.attemptCount;
        DocumentScanStatus scanStatus = this.status;
        int sourceHash = 0;
        // The hash is ((((attemptCount*31 + status)*31 + reason)*31 + exception)*31 + source),
        // with null fields counted as 0.
        int result = (attempts * 31 + (scanStatus != null ? scanStatus.hashCode() : 0)) * 31;
        String text = this.failureReason;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.failureException;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        DocumentScanType source = this.resultSource;
        if (source != null) {
            sourceHash = source.hashCode();
        }

        return result + sourceHash;
    }

    @Override
    public String toString() {
        return "IdScanStatus(attemptCount=" + this.attemptCount + ", status=" + this.status + ", failureReason=" + this.failureReason + ", failureException=" + this.failureException + ", resultSource=" + this.resultSource + ")";
    }

    public static final class Creator implements Parcelable.Creator<IdScanStatus> {
        @Override
        public IdScanStatus createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the write order. A
            // name not found in the enum makes Enum.valueOf throw IllegalArgumentException.
            return new IdScanStatus(in.readInt(), Enum.valueOf(DocumentScanStatus.class, in.readString()), in.readString(), in.readString(), Enum.valueOf(DocumentScanType.class, in.readString()));
        }

        @Override
        public IdScanStatus[] newArray(int size) {
            // Parcel uses this to allocate a typed array of the requested size.
            return new IdScanStatus[size];
        }
    }
}
