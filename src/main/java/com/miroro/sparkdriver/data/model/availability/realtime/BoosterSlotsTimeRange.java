/*
 * Value holder pairing a market string with a list of dates, serializable as a unit. Only the date
 * list has a getter; the market takes part only in equals, hashCode and toString. Those three
 * methods treat either field being null as a normal case rather than an error.
 */
package com.miroro.sparkdriver.data.model.availability.realtime;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class BoosterSlotsTimeRange implements Serializable {
    private String market;
    private List<Date> timeRange;


    public final List<Date> getTimeRange() {
        return this.timeRange;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoosterSlotsTimeRange)) {
            return false;
        }
        BoosterSlotsTimeRange range = (BoosterSlotsTimeRange) o;
        return Intrinsics.areEqual(this.market, range.market) && Intrinsics.areEqual(this.timeRange, range.timeRange);
    }

    @Override
    public int hashCode() {
        String str = this.market;
        int i = 0;
        // Market hash times 31 plus list hash, with null counting as 0; both fields null gives 0.
        int result = (str != null ? str.hashCode() : 0) * 31;
        List<Date> list = this.timeRange;
        if (list != null) {
            i = list.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        // The helper receives the built prefix, the list and the closing text, producing
        // "BoosterSlotsTimeRange(market=..., timeRange=...)".
        return Helpers.appendListAndString(Helpers.createBuilderFrom("BoosterSlotsTimeRange(market=")
                        .append(this.market).append(", timeRange="), this.timeRange,
                ")");
    }
}
