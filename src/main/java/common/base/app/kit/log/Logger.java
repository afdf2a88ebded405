package common.base.app.kit.log;

import android.util.Log;

/**
 * The app's shared logger: writes to logcat under the caller's tag.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * The throwable may be null.
     */
    public void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
