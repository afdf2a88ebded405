/*
 * Holds whether a booster option is enabled and the next expected call time. Both fields are
 * exposed read-only. Equality uses == on the flag and a null-aware comparison on the date, and
 * hashCode mixes them in that same order.
 */
package com.miroro.sparkdriver.data.model.availability.realtime;

import java.io.Serializable;
import java.util.Date;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class GardaVia implements Serializable {
    private boolean enableBoosterOption;
    private Date nextExpectedCall;

    public final boolean getEnableBoosterOption() {
        return this.enableBoosterOption;
    }

    public final Date getNextExpectedCall() {
        return this.nextExpectedCall;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GardaVia)) {
            return false;
        }
        GardaVia offer = (GardaVia) o;
        return this.enableBoosterOption == offer.enableBoosterOption && Intrinsics.areEqual(this.nextExpectedCall, offer.nextExpectedCall);
    }

    @Override
    public int hashCode() {
        boolean enableBoosterOption = this.enableBoosterOption;
        int result = 0;
        // The flag maps to 1 or 0 before the multiply, so true with a null date hashes to 31 and
        // false with a null date to 0.
        if (enableBoosterOption) {
            result = 1;
        }
        int i = result * 31;
        Date date = this.nextExpectedCall;
        return i + (date != null ? date.hashCode() : 0);
    }

    @Override
    public String toString() {
        return Helpers.createBuilderFrom("GardaVia(enableBoosterOption=")
                .append(this.enableBoosterOption).append(", nextExpectedCall=")
                .append(this.nextExpectedCall).append(")").toString();
    }

}
