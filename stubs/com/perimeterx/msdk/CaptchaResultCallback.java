/*
 * Stand-in for the PerimeterX mobile SDK's com.perimeterx.msdk.CaptchaResultCallback: how PXManager.handleResponse
 * reports the end of a captcha challenge (see PXManager).
 */
package com.perimeterx.msdk;

public interface CaptchaResultCallback {
    enum Result {
        SUCCESS,
        CANCELED
    }

    enum CancelReason {
        CLOSE_BUTTON_PRESSED
    }

    void onCallback(Result result, CancelReason reason);
}
