/*
 * Distinguishes two tracking modes, TRIP and TRACKING.
 */
package com.miroro.sparkdriver.data.model;

public enum TrackingType {
    TRIP, TRACKING
}
