package com.miroro.sparkdriver.data.model;

/**
 * Thrown when a required driver field is null.
 */
public final class DriverMissingExpectedValue extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it; the message is fixed.
     */
    public DriverMissingExpectedValue() {
        super("Required field is null");
    }
}
