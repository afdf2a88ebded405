/*
 * Groups an access token, a driver id, a status string, a nested PartnerEventInfo and a timestamp
 * into one Serializable value. equals, hashCode and toString all walk the fields in the same
 * declared order. The nested event info contributes through its own equals and hashCode.
 */
package com.miroro.sparkdriver.data.model.partners;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hash use all five fields, including timestamp, which has no getter here.
 */
public final class OnBoardingResponse implements Serializable {
    private String accessToken;
    private String timestamp;
    private String driverId;
    private PartnerEventInfo eventInfo;
    private String status;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getDriverId() {
        return this.driverId;
    }

    /**
     * equals and hashCode both treat this field as possibly null, so callers should check it
     * before reading the event code.
     */
    public final PartnerEventInfo getEventInfo() {
        return this.eventInfo;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OnBoardingResponse) {
                OnBoardingResponse other = (OnBoardingResponse)o;
                // The nested eventInfo is compared with PartnerEventInfo.equals, so two responses
                // match only if the message and code of their events also match. The && chain
                // stops at the first field that differs.
                if (Intrinsics.areEqual(this.accessToken, other.accessToken) && Intrinsics.areEqual(this.timestamp, other.timestamp) && Intrinsics.areEqual(this.driverId, other.driverId) && Intrinsics.areEqual(this.eventInfo, other.eventInfo) && Intrinsics.areEqual(this.status, other.status)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each step computes (result + fieldHash) * 31 with null counting as 0, and the last field
        // is added without the multiply. With all five fields null the hash is 0.
        String text = this.accessToken;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.timestamp;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.driverId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        PartnerEventInfo info = this.eventInfo;
        result = (result + (info != null ? info.hashCode() : 0)) * 31;
        text = this.status;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OnBoardingResponse(accessToken=" + this.accessToken + ", timestamp=" + this.timestamp + ", driverId=" + this.driverId + ", eventInfo=" + this.eventInfo + ", status=" + this.status + ")";
    }
}
