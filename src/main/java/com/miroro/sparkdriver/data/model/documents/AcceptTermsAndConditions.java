/*
 * Holds one record of a driver acting on a versioned document: who acted, which document type,
 * which version, when and with what status. It is an immutable value that can pass between Android
 * components as a Parcelable. The nested Creator rebuilds an instance by reading the five fields
 * in the same order writeToParcel writes them, so the two must change together. equals, hashCode
 * and toString cover all five fields, so two records with identical contents are interchangeable
 * in sets and maps.
 */
package com.miroro.sparkdriver.data.model.documents;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptTermsAndConditions implements Parcelable {
    /**
     * Android finds this static field by its name when unparcelling the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AcceptTermsAndConditions> CREATOR = new Creator();
    /**
     * Kept as a long, so hashCode folds its two 32-bit halves together instead of using the value
     * directly.
     */
    private final long actionTime;
    private final String docType;
    private final String driverUserId;
    private final String status;
    private final String version;

    public static final class Creator implements Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            // Reads must follow writeToParcel's order exactly: string, string, string, long,
            // string. Swapping any two would put values in the wrong fields or misread the long.
            Intrinsics.checkNotNullParameter(parcel, "in");
            return new AcceptTermsAndConditions(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString());
        }

        public Object[] newArray(int size) {
            return new AcceptTermsAndConditions[size];
        }
    }

    /**
     * driverUserId, docType and status are checked and throw at once when null; version is the
     * only field allowed to be null.
     */
    public AcceptTermsAndConditions(String driverUserId, String docType, String version, long actionTime, String status) {
        Intrinsics.checkNotNullParameter(driverUserId, "driverUserId");
        Intrinsics.checkNotNullParameter(docType, "docType");
        Intrinsics.checkNotNullParameter(status, "status");
        this.driverUserId = driverUserId;
        this.docType = docType;
        this.version = version;
        this.actionTime = actionTime;
        this.status = status;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AcceptTermsAndConditions) {
                AcceptTermsAndConditions acceptTermsAndConditions = (AcceptTermsAndConditions) obj;
                // Intrinsics.areEqual treats two nulls as equal, which matters for version, the
                // one field that may hold null.
                if (Intrinsics.areEqual((Object) this.driverUserId, (Object) acceptTermsAndConditions.driverUserId) && Intrinsics.areEqual((Object) this.docType, (Object) acceptTermsAndConditions.docType) && Intrinsics.areEqual((Object) this.version, (Object) acceptTermsAndConditions.version)) {
                    if ((this.actionTime == acceptTermsAndConditions.actionTime) && Intrinsics.areEqual((Object) this.status, (Object) acceptTermsAndConditions.status)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final long getActionTime() {
        return this.actionTime;
    }

    public final String getDocType() {
        return this.docType;
    }

    public final String getDriverUserId() {
        return this.driverUserId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getVersion() {
        return this.version;
    }

    public int hashCode() {
        String driverUserId = this.driverUserId;
        int i = 0;
        int afterDriverUserId = (driverUserId != null ? driverUserId.hashCode() : 0) * 31;
        String docType = this.docType;
        int afterDocType = (afterDriverUserId + (docType != null ? docType.hashCode() : 0)) * 31;
        String version = this.version;
        int afterVersion = (afterDocType + (version != null ? version.hashCode() : 0)) * 31;
        long actionTime = this.actionTime;
        // actionTime ^ (actionTime >>> 32) folds the high half into the low half before the int
        // cast. For 4294967297 (2^32 + 1) both halves are 1, so the folded value is 0.
        int afterActionTime = (afterVersion + ((int) (actionTime ^ (actionTime >>> 32)))) * 31;
        String status = this.status;
        if (status != null) {
            i = status.hashCode();
        }
        return afterActionTime + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AcceptTermsAndConditions(driverUserId=");
        sb.append(this.driverUserId);
        sb.append(", docType=");
        sb.append(this.docType);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", actionTime=");
        sb.append(this.actionTime);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(")");
        return sb.toString();
    }

    /**
     * flags is ignored and every field is written unconditionally. A null version is recorded by
     * writeString, so readString gives null back on the other side.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.driverUserId);
        parcel.writeString(this.docType);
        parcel.writeString(this.version);
        parcel.writeLong(this.actionTime);
        parcel.writeString(this.status);
    }
}
