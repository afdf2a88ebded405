/*
 * Stand-in for the Honeywell AIDC SDK's com.honeywell.aidc.UnsupportedPropertyException: the scanner does not know or rejects a property.
 */
package com.honeywell.aidc;

public class UnsupportedPropertyException extends Exception {
    public UnsupportedPropertyException(String message) {
        super(message);
    }
}
