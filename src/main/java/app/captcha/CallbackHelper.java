package app.captcha;

import com.perimeterx.msdk.ActionResultCallback;

/**
 * Callers get no result through this helper.
 */
public final class CallbackHelper {

    public static void notifyResult(final ActionResultCallback resultCallback) {
        // Does nothing with the callback
    }


}
