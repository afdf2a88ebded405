/*
 * Stand-in for the PerimeterX mobile SDK's com.perimeterx.msdk.PXManager (a bot-protection service
 * with its own servers; no public registry serves the SDK). No PerimeterX service stands behind
 * this app's server here, so start has nothing to set up, and checkError reports every error body
 * as not being a PerimeterX block.
 */
package com.perimeterx.msdk;

import android.content.Context;

public class PXManager {
    private static final PXManager INSTANCE = new PXManager();

    public static PXManager getInstance() {
        return INSTANCE;
    }

    public void start(Context context, String appId) {
    }

    public static PXResponse checkError(String body) {
        return new PXResponse(PXResponse.EnforcementType.NOT_PX_BLOCK);
    }

    public static void handleResponse(PXResponse response, CaptchaResultCallback callback) {
        // No challenge can be shown without the service, so it ends as closed by the user.
        callback.onCallback(CaptchaResultCallback.Result.CANCELED, CaptchaResultCallback.CancelReason.CLOSE_BUTTON_PRESSED);
    }
}
