/*
 * The two states a DriverGardaViaStatus can record alongside its till date.
 */
package com.miroro.sparkdriver.data.model.availability.realtime;

public enum GardaViaDriverStatus {
    ONLINE,
    OFFLINE
}
