/*
 * Value type for one order's cold-chain expiry: an order id, a long expiry time and a reason code.
 * Equality and hashing cover all three fields.
 */
package com.miroro.sparkdriver.data.model;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class ColdChainExpiryDetail {
    private long coldChainExpiryTime;
    private String orderId;
    private String reasonCode;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ColdChainExpiryDetail) {
                ColdChainExpiryDetail coldChainExpiryDetail = (ColdChainExpiryDetail) obj;
                // The time is compared with ==, while the two strings use null-safe equality.
                if (!Intrinsics.areEqual(this.orderId, coldChainExpiryDetail.orderId) || this.coldChainExpiryTime != coldChainExpiryDetail.coldChainExpiryTime || !Intrinsics.areEqual(this.reasonCode, coldChainExpiryDetail.reasonCode)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.orderId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        long j = this.coldChainExpiryTime;
        // XORs the high and low 32 bits of the time, the same folding as Long.hashCode. A time of
        // 1 and a time of 2^32 both contribute 1, so those two hash alike.
        int i2 = (hashCode + ((int) (j ^ (j >>> 32)))) * 31;
        String str2 = this.reasonCode;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return i2 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("ColdChainExpiryDetail(orderId=");
        builder.append(this.orderId);
        builder.append(", coldChainExpiryTime=");
        builder.append(this.coldChainExpiryTime);
        builder.append(", reasonCode=");
        return Helpers.appendTwoStrings(builder, this.reasonCode, ")");
    }

    public final long getColdChainExpiryTime() {
        return this.coldChainExpiryTime;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getReasonCode() {
        return this.reasonCode;
    }

    /**
     * Sets all three fields; it is the only constructor shown, so callers must supply the time.
     */
    public ColdChainExpiryDetail(String orderId, long coldChainExpiryTime, String reasonCode) {
        this.orderId = orderId;
        this.coldChainExpiryTime = coldChainExpiryTime;
        this.reasonCode = reasonCode;
    }
}
