package app.service.error;

import com.perimeterx.msdk.PXResponse;

import t1.m.c.k;

/**
 * Carries the PXResponse; a plain Throwable, not a DriverException.
 */
public final class PerimeterXException extends Throwable {
    public final PXResponse pxResponse;

    public PerimeterXException(PXResponse pxResponse) {
        k.e(pxResponse, "pxResponse");
        this.pxResponse = pxResponse;
    }
}
