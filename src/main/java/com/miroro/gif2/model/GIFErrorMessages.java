/*
 * Failure reasons that a picking Error event can carry.
 */
package com.miroro.gif2.model;

public enum GIFErrorMessages {
    ORDER_NOT_CSP_ELIGIBLE,
    INVALID_AUTH_TOKEN,
    GENERIC_SERVICE_ERROR,
    MISSING_AUTH_TOKEN,
    GIF_SDK_NOT_INITIALIZED,
}
