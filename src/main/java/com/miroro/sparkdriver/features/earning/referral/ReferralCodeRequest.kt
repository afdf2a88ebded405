/*
 * Holds a referrer code plus an updatedBy marker that defaults to "App". It is Parcelable:
 * writeToParcel writes the two strings and the Parcel constructor reads them back in the same
 * order.
 */
package com.miroro.sparkdriver.features.earning.referral

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReferralCodeRequest(
    val updatedBy: String = "App",
    val referrerCode: String
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. The !! turns a null read into a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updatedBy)
        parcel.writeString(referrerCode)
    }

    override fun describeContents(): Int {
        // Zero declares that no special objects, such as file descriptors, are in the parcel.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralCodeRequest> {
        override fun createFromParcel(parcel: Parcel): ReferralCodeRequest {
            return ReferralCodeRequest(parcel)
        }

        override fun newArray(size: Int): Array<ReferralCodeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
