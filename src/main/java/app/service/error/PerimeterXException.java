package app.service.error;

import com.perimeterx.msdk.PXResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries the PXResponse; a plain Throwable, not a DriverException.
 */
public final class PerimeterXException extends Throwable {
    public final PXResponse pxResponse;

    public PerimeterXException(PXResponse pxResponse) {
        Intrinsics.checkNotNullParameter(pxResponse, "pxResponse");
        this.pxResponse = pxResponse;
    }
}
