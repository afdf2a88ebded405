/*
 * Immutable request to reschedule a list of trips with a reason code and a carrier, where the
 * carrier can default from a bitmask; equality, hashing and toString cover all three fields.
 */
package com.miroro.sparkdriver.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RescheduleTaskRequest {
    private final List<RescheduleTrip> trips;

    private final String reasonCode;

    private final String carrier;

    // Bit 2 of defaultMask selects the default "ASSOCIATE" for carrier.
    public RescheduleTaskRequest(List trips, String reasonCode, String carrier, int defaultMask) {
        // Only the bit with value 4 matters: masks 4 or 5 store "ASSOCIATE", while 0, 1 or 2 keep
        // the caller's carrier.
        String carrierValue = (defaultMask & 4) != 0 ? "ASSOCIATE" : carrier;
        Intrinsics.checkNotNullParameter(trips, "trips");
        Intrinsics.checkNotNullParameter(reasonCode, "reasonCode");
        // The checks run after the default is chosen, so a null carrier passes when bit 2 is set;
        // trips and reasonCode are always required.
        Intrinsics.checkNotNullParameter(carrierValue, "carrier");
        this.trips = trips;
        this.reasonCode = reasonCode;
        this.carrier = carrierValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RescheduleTaskRequest)) {
                return false;
            }
            RescheduleTaskRequest rescheduleTaskRequest = (RescheduleTaskRequest) obj;
            // List equality is element-by-element in order, so the same trips in another order
            // make the requests unequal.
            if (!Intrinsics.areEqual(this.trips, rescheduleTaskRequest.trips) || !Intrinsics.areEqual(this.reasonCode, rescheduleTaskRequest.reasonCode) || !Intrinsics.areEqual(this.carrier, rescheduleTaskRequest.carrier)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<RescheduleTrip> tripList = this.trips;
        int i = 0;
        int hashCode = (tripList != null ? tripList.hashCode() : 0) * 31;
        String reason = this.reasonCode;
        // Builds ((tripsHash * 31) + reasonHash) * 31 + carrierHash.
        int hashCode2 = (hashCode + (reason != null ? reason.hashCode() : 0)) * 31;
        String carrierValue = this.carrier;
        if (carrierValue != null) {
            i = carrierValue.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RescheduleTaskRequest(trips=");
        builder.append(this.trips);
        builder.append(", reasonCode=");
        builder.append(this.reasonCode);
        builder.append(", carrier=");
        builder.append(this.carrier);
        builder.append(")");
        return builder.toString();
    }
}
