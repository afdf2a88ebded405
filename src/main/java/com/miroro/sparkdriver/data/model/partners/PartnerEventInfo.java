/*
 * Pairs an event message with a numeric event code. Only the code has a getter, while the message
 * still takes part in equality, the hash and the text form.
 */
package com.miroro.sparkdriver.data.model.partners;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerEventInfo {
    private String eventMessage;
    private int eventCode;

    public final int getEventCode() {
        return this.eventCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PartnerEventInfo) {
                PartnerEventInfo other = (PartnerEventInfo)o;
                if (Intrinsics.areEqual(this.eventMessage, other.eventMessage) && this.eventCode == other.eventCode) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.eventMessage;
        // The hash is the message hash times 31 plus the code. With a null message and code 5 the
        // hash is 0*31+5 = 5.
        return (text != null ? text.hashCode() : 0) * 31 + this.eventCode;
    }

    @Override
    public String toString() {
        return "PartnerEventInfo(eventMessage=" + this.eventMessage + ", eventCode=" + this.eventCode + ")";
    }
}
