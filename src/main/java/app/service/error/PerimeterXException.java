package app.service.error;

import com.perimeterx.msdk.PXResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries the PXResponse; unchecked, as an interceptor throws it undeclared; not a DriverException.
 */
public final class PerimeterXException extends RuntimeException {
    public final PXResponse pxResponse;

    public PerimeterXException(PXResponse pxResponse) {
        Intrinsics.checkNotNullParameter(pxResponse, "pxResponse");
        this.pxResponse = pxResponse;
    }
}
