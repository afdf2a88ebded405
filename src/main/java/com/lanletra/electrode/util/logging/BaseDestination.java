/*
 * Adapts the single-method Destination interface to one abstract method per log level, so
 * subclasses only supply per-level output while write does the dispatch.
 */
package com.lanletra.electrode.util.logging;

public abstract class BaseDestination implements Destination {

    public abstract void writeSensitive(String tag, String message, Throwable throwable);

    public abstract void writeVerbose(String tag, String message, Throwable throwable);

    public abstract void writeDebug(String tag, String message, Throwable throwable);

    public abstract void writeInfo(String tag, String message, Throwable throwable);

    public abstract void writeWarning(String tag, String message, Throwable throwable);

    public abstract void writeError(String tag, String message, Throwable throwable);

    public abstract void writeWtf(String tag, String message, Throwable throwable);

    @Override
    public void write(int level, String tag, String message, Throwable throwable) {
        // Levels 0 to 6 are sensitive, verbose, debug, info, warning, error and wtf, the same
        // numbering DefaultLogger passes and DefaultLogMessageConverter turns into letters; any
        // other level matches no case and is dropped silently.
        switch (level) {
            case 0:
                writeSensitive(tag, message, throwable);
                break;
            case 1:
                writeVerbose(tag, message, throwable);
                break;
            case 2:
                writeDebug(tag, message, throwable);
                break;
            case 3:
                writeInfo(tag, message, throwable);
                break;
            case 4:
                writeWarning(tag, message, throwable);
                break;
            case 5:
                writeError(tag, message, throwable);
                break;
            case 6:
                writeWtf(tag, message, throwable);
                break;
        }
    }
}
