/*
 * A fixed-message unchecked exception reporting unset trip information values.
 */
package com.miroro.sparkdriver.thirdparty;

public final class TripInfoNotSetException extends RuntimeException {
    public TripInfoNotSetException() {
        super("Required values for trip info not set");
    }
}
