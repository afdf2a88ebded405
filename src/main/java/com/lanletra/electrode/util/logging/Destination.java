package com.lanletra.electrode.util.logging;

/**
 * Called on whichever thread logs, so calls may arrive concurrently.
 */
public interface Destination {
    /**
     *
     * @param level the log level
     * @param tag the log tag
     * @param message the log message
     * @param throwable the optional error to log, may be null
     */
    void write(int level, String tag, String message, Throwable throwable);
}
