/*
 * Supplies one lazily started background thread whose looper all FileDestination handlers share;
 * the holder class creates and starts it only once, on the first call to get.
 */
package com.lanletra.electrode.util.logging;

import android.os.HandlerThread;

public class LogHandlerThread extends HandlerThread {
    public LogHandlerThread() {
        super("log-handler-thread");
    }

    public static LogHandlerThread get() {
        return Holder.sInstance;
    }

    public static class Holder {
        private static final LogHandlerThread sInstance;

        static {
            sInstance = new LogHandlerThread();
            sInstance.start();
        }

        private Holder() {
            // Do nothing
        }
    }
}
