package app.captcha;

import com.perimeterx.msdk.CaptchaResultCallback;

/**
 * Callers get no result through this helper.
 */
public final class CallbackHelper {

    public static void notifyResult(final CaptchaResultCallback resultCallback) {
        // Does nothing with the callback
    }


}
