/*
 * Holds a total amount, a from time and a to time as longs, and the list of Earnings behind the
 * total. All four fields are marked @Expose for Gson and are only read through getters. equals and
 * hashCode compare all four fields, and toString prints the list through Helpers.
 */
package com.miroro.sparkdriver.data.model.taskproviders.earnings;

import app.ui.helpers.Helpers;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * This model represents total earnings of a driver between two points in time.
 *
 * @see Earnings
 */
public final class TotalDriverEarningResponse implements Serializable {
    @Expose
    private double totalEarnings;
    @Expose
    private long fromDateTime;
    @Expose
    private long toDateTime;
    @Expose
    private List<Earnings> earnings;

    public final List<Earnings> getEarnings() {
        return earnings;
    }

    public final long getFromDateTime() {
        return fromDateTime;
    }

    public final long getToDateTime() {
        return toDateTime;
    }

    public final double getTotalEarnings() {
        return totalEarnings;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof TotalDriverEarningResponse) {
            TotalDriverEarningResponse response = (TotalDriverEarningResponse) obj;
            // As in Earnings, Double.compare keeps equality consistent with the doubleToLongBits
            // hash: NaN totals compare equal, while 0.0 and -0.0 do not.
            return Double.compare(totalEarnings, response.totalEarnings) == 0 &&
                    fromDateTime == response.fromDateTime && toDateTime == response.toDateTime &&
                    Intrinsics.areEqual(earnings, response.earnings);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long temp = Double.doubleToLongBits(totalEarnings);
        int result = (int) (temp ^ (temp >>> 32));
        // Each long time is folded to an int the same way as the double; for example, 4294967297
        // has a high half of 1 and a low half of 1, which XOR to 0.
        result = 31 * result + (int) (fromDateTime ^ (fromDateTime >>> 32));
        result = 31 * result + (int) (toDateTime ^ (toDateTime >>> 32));
        // A null earnings list adds 0, so a response without earnings can still be hashed.
        result = 31 * result + (earnings != null ? earnings.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("TotalDriverEarningResponse(totalEarnings=")
                .append(totalEarnings).append(", fromDateTime=").append(fromDateTime)
                .append(", toDateTime=").append(toDateTime).append(", earnings=");
        return Helpers.appendListAndString(builder, earnings, ")");
    }
}
