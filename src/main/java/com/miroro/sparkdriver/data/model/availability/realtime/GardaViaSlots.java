/*
 * Groups a market string, a GardaVia offer and a DriverGardaViaStatus into one serializable
 * snapshot. Getters exist for the offer and the driver status but not for the market. Equality
 * compares the market first, then the offer, then the status, and hashCode folds the three fields
 * in that same order.
 */
package com.miroro.sparkdriver.data.model.availability.realtime;

import java.io.Serializable;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class GardaViaSlots implements Serializable {
    private GardaVia gardaVia;
    private DriverGardaViaStatus driverStatus;
    private String market;

    public final GardaVia getGardaVia() {
        return this.gardaVia;
    }

    public final DriverGardaViaStatus getDriverStatus() {
        return this.driverStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GardaViaSlots)) {
            return false;
        }
        GardaViaSlots slots = (GardaViaSlots) o;
        return Intrinsics.areEqual(this.market, slots.market) && Intrinsics.areEqual(this.gardaVia, slots.gardaVia) && Intrinsics.areEqual(this.driverStatus, slots.driverStatus);
    }

    @Override
    public int hashCode() {
        String str = this.market;
        int i = 0;
        // Each step multiplies the running value by 31 before adding the next field's hash, with
        // nulls as 0. If only driverStatus is set, the result is just its hash.
        int result = (str != null ? str.hashCode() : 0) * 31;
        GardaVia offer = this.gardaVia;
        int hashCode = (result + (offer != null ? offer.hashCode() : 0)) * 31;
        DriverGardaViaStatus driverGardaViaStatus = this.driverStatus;
        if (driverGardaViaStatus != null) {
            i = driverGardaViaStatus.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return Helpers.createBuilderFrom("GardaViaSlots(market=")
                .append(this.market).append(", gardaVia=")
                .append(this.gardaVia).append(", driverStatus=")
                .append(this.driverStatus).append(")").toString();
    }
}
