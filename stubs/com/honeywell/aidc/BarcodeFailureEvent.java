/*
 * Stand-in for the Honeywell AIDC SDK's com.honeywell.aidc.BarcodeFailureEvent: a scan that read
 * nothing.
 */
package com.honeywell.aidc;

import java.util.EventObject;

public final class BarcodeFailureEvent extends EventObject {
    public BarcodeFailureEvent(Object source) {
        super(source);
    }
}
