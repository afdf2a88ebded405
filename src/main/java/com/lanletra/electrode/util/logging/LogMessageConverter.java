/*
 * Turns one log entry's level, tag, message and throwable into text.
 */
package com.lanletra.electrode.util.logging;

public interface LogMessageConverter {
    String toString(int level, String tag, String message, Throwable throwable);
}
