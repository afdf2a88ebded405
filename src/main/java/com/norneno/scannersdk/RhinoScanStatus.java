/*
 * Checked exception that carries a numeric error code along with its message.
 */
package com.norneno.scannersdk;

public final class RhinoScanStatus extends Exception {

    public final int errorCode;

    public RhinoScanStatus(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }
}
