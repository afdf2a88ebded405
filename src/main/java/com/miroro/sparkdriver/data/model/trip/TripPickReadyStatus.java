/*
 * Six states of a trip's pick-ready progress; Trip defaults to DISABLED.
 */
package com.miroro.sparkdriver.data.model.trip;

public enum TripPickReadyStatus {
    DISABLED,
    GETTING_READY,
    READY,
    LOADING,
    ERROR,
    NOT_STARTED
}
