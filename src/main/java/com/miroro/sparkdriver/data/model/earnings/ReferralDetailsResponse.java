/*
 * Wraps a ReferralDetails object and a status string as an immutable Parcelable. Its parcel holds
 * the nested ReferralDetails values written inline, with no type tag or null marker, followed by
 * the status. Creator reads them back in that same order by calling ReferralDetails.CREATOR
 * directly. Because the nested object is flattened into this parcel, any change to
 * ReferralDetails' layout shifts the position where status is read.
 */
package com.miroro.sparkdriver.data.model.earnings;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralDetailsResponse implements Parcelable {
    public static final Parcelable.Creator<ReferralDetailsResponse> CREATOR = new Creator();
    private final ReferralDetails referralDetails;
    private final String status;

    public static final class Creator implements Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // ReferralDetails.CREATOR consumes exactly the three values ReferralDetails wrote,
            // which leaves the parcel positioned at status. Reading status first would assign
            // every value to the wrong field.
            return new ReferralDetailsResponse(ReferralDetails.CREATOR.createFromParcel(parcel), parcel.readString());
        }

        public Object[] newArray(int size) {
            return new ReferralDetailsResponse[size];
        }
    }

    /**
     * Both arguments are required. A non-null referralDetails is what lets writeToParcel call into
     * it directly without writing a null marker.
     */
    public ReferralDetailsResponse(ReferralDetails referralDetails, String status) {
        Intrinsics.checkNotNullParameter(referralDetails, "referralDetails");
        Intrinsics.checkNotNullParameter(status, "status");
        this.referralDetails = referralDetails;
        this.status = status;
    }

    public final ReferralDetails getReferralDetails() {
        return this.referralDetails;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReferralDetailsResponse(referralDetails=");
        sb.append(this.referralDetails);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReferralDetailsResponse) {
                ReferralDetailsResponse referralDetailsResponse = (ReferralDetailsResponse) obj;
                if (Intrinsics.areEqual((Object) this.referralDetails, (Object) referralDetailsResponse.referralDetails) && Intrinsics.areEqual((Object) this.status, (Object) referralDetailsResponse.status)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        ReferralDetails referralDetails = this.referralDetails;
        int i = 0;
        int afterReferralDetails = (referralDetails != null ? referralDetails.hashCode() : 0) * 31;
        String status = this.status;
        if (status != null) {
            i = status.hashCode();
        }
        return afterReferralDetails + i;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Passes 0 instead of the incoming flags; ReferralDetails.writeToParcel ignores its flags
        // argument anyway.
        this.referralDetails.writeToParcel(parcel, 0);
        parcel.writeString(this.status);
    }
}
