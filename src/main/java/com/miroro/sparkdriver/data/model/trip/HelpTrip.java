/*
 * Contract for trips that report their kind as an integer.
 */
package com.miroro.sparkdriver.data.model.trip;

public interface HelpTrip {
    int getTripType();
}
