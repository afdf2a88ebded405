/*
 * Carries a driver's referral code, whether the driver may refer others, and an optional
 * eligibility text, as an immutable Parcelable value. writeToParcel and the nested Creator must
 * stay in step: both handle the code first, then the flag as an int, then the details string.
 * ReferralDetailsResponse writes and reads this layout inline inside its own parcel, so changing
 * it here changes that class's parcel too.
 */
package com.miroro.sparkdriver.data.model.earnings;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralDetails implements Parcelable {
    public static final Parcelable.Creator<ReferralDetails> CREATOR = new Creator();
    private final String eligibilityDetails;
    private final boolean eligibleToRefer;
    private final String referralCode;

    public static final class Creator implements Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The flag travels as an int and any non-zero value reads back as true. This read
            // order must match writeToParcel's write order.
            return new ReferralDetails(parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        public Object[] newArray(int size) {
            return new ReferralDetails[size];
        }
    }

    /**
     * Only referralCode is null-checked and throws when missing; eligibilityDetails may be null.
     */
    public ReferralDetails(String referralCode, boolean eligibleToRefer, String eligibilityDetails) {
        Intrinsics.checkNotNullParameter(referralCode, "referralCode");
        this.referralCode = referralCode;
        this.eligibleToRefer = eligibleToRefer;
        this.eligibilityDetails = eligibilityDetails;
    }

    public final String getEligibilityDetails() {
        return this.eligibilityDetails;
    }

    public final boolean getEligibleToRefer() {
        return this.eligibleToRefer;
    }

    public final String getReferralCode() {
        return this.referralCode;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReferralDetails(referralCode=");
        sb.append(this.referralCode);
        sb.append(", eligibleToRefer=");
        sb.append(this.eligibleToRefer);
        sb.append(", eligibilityDetails=");
        sb.append(this.eligibilityDetails);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReferralDetails) {
                ReferralDetails referralDetails = (ReferralDetails) obj;
                if (Intrinsics.areEqual((Object) this.referralCode, (Object) referralDetails.referralCode)) {
                    // Reached only when the codes match. Returns false as soon as the flag or the
                    // details differ, and two null details count as equal.
                    if (!(this.eligibleToRefer == referralDetails.eligibleToRefer) || !Intrinsics.areEqual((Object) this.eligibilityDetails, (Object) referralDetails.eligibilityDetails)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String referralCode = this.referralCode;
        int i = 0;
        int afterReferralCode = (referralCode != null ? referralCode.hashCode() : 0) * 31;
        // true contributes 1 and false contributes 0, so two objects that differ only in the flag
        // hash exactly 31 apart.
        int afterEligibleToRefer = (afterReferralCode + (this.eligibleToRefer ? 1 : 0)) * 31;
        String eligibilityDetails = this.eligibilityDetails;
        if (eligibilityDetails != null) {
            i = eligibilityDetails.hashCode();
        }
        return afterEligibleToRefer + i;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.referralCode);
        // Writes 1 for true and 0 for false; Creator turns this back into a boolean with != 0.
        parcel.writeInt(this.eligibleToRefer ? 1 : 0);
        parcel.writeString(this.eligibilityDetails);
    }
}
