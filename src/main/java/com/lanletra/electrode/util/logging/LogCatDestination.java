/*
 * Builds logcat text for each level by appending the throwable's stack trace to the message;
 * writeWtf passes that text, with the tag, to Log.wtf.
 */
package com.lanletra.electrode.util.logging;

import android.util.Log;

/**
 * Log destination to LOGCAT
 */
public class LogCatDestination extends BaseDestination {


    /**
     * A null throwable leaves the message unchanged; otherwise the Log.getStackTraceString output
     * follows the message after a newline.
     */
    private String displayMessage(String message, Throwable throwable) {
        return throwable != null ? message + "\n" + Log.getStackTraceString(throwable) : message;
    }

    @Override
    public void writeSensitive(String tag, String message, Throwable throwable) {
        displayMessage(message, throwable);

    }

    @Override
    public void writeVerbose(String tag, String message, Throwable throwable) {
        displayMessage(message, throwable);
    }

    @Override
    public void writeDebug(String tag, String message, Throwable throwable) {
        displayMessage(message, throwable);
    }

    @Override
    public void writeInfo(String tag, String message, Throwable throwable) {
        displayMessage(message, throwable);
    }

    @Override
    public void writeWarning(String tag, String message, Throwable throwable) {
        displayMessage(message, throwable);
    }

    @Override
    public void writeError(String tag, String message, Throwable throwable) {
        displayMessage(message, throwable);
    }

    @Override
    public void writeWtf(String tag, String message, Throwable throwable) {
        Log.wtf(tag, displayMessage(message, throwable));
    }
}
