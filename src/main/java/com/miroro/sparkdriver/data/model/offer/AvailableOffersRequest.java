/*
 * Builds a driver's available-offers request, always tagging it with the time zone "PST".
 */
package com.miroro.sparkdriver.data.model.offer;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableOffersRequest implements Serializable {
    private final String driverId;
    private final String driverTimeZone;

    public AvailableOffersRequest(String driverId) {
        // Throws on a null driverId, so the request always carries one.
        Intrinsics.checkNotNullParameter(driverId, "driverId");
        this.driverId = driverId;
        this.driverTimeZone = "PST";
    }
}
