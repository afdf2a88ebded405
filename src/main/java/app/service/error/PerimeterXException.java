package app.service.error;

import com.perimeterx.msdk.PXResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries the PXResponse; an IOException, so an OkHttp interceptor may throw it, not a DriverException.
 */
public final class PerimeterXException extends IOException {
    public final PXResponse pxResponse;

    public PerimeterXException(PXResponse pxResponse) {
        Intrinsics.checkNotNullParameter(pxResponse, "pxResponse");
        this.pxResponse = pxResponse;
    }
}
