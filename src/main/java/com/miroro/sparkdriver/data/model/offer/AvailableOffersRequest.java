package com.miroro.sparkdriver.data.model.offer;

import java.io.Serializable;

import t1.m.c.k;

public final class AvailableOffersRequest implements Serializable {
    private final String driverId;
    private final String driverTimeZone;

    /**
     * The time zone is always sent as "PST", whatever the device setting.
     */
    public AvailableOffersRequest(String driverId) {
        k.e(driverId, "driverId");
        this.driverId = driverId;
        this.driverTimeZone = "PST";
    }
}
