/*
 * Routes each logging call through a namespace filter and a per-level table of destinations. The
 * level methods funnel into log with levels 0 to 6, shouldLog rejects callers whose class name
 * starts with a disabled prefix, and each destination configured for that level receives the tag
 * from getDisplayTag. Nothing is routed until configure or configureDefault fills the table. Both
 * collections are concurrent, so configuration can change while other threads log.
 */
package com.lanletra.electrode.util.logging;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Default logger implementation
 */
public class DefaultLogger extends BaseLogger {

    /**
     * A level with no entry here is dropped without error.
     */
    private final Map<Integer, Destination[]> mLevelsToDestinationsMap =
        new ConcurrentHashMap<>();
    private final List<String> mDisabledNamespaces = new CopyOnWriteArrayList<>();
    private final boolean mDebugMode;

    public DefaultLogger(boolean debugMode) {
        mDebugMode = debugMode;
    }

    /**
     * A null message is passed on as an empty string, so destinations never receive null text; the
     * tag is recomputed for each destination.
     */
    private void log(int level, Object object, String message, Throwable throwable) {

        if (shouldLog(object)) {
            Destination[] logDestinations = mLevelsToDestinationsMap.get(level);
            if (logDestinations != null) {
                for (Destination logDestination : logDestinations) {
                    logDestination.write(level, getDisplayTag(object),
                        message != null ? message : "", throwable);
                }
            }
        }
    }

    /**
     * The match is a plain prefix test on the fully qualified class name, so disabling
     * com.lanletra.electrode.util also silences classes in com.lanletra.electrode.utilities. A
     * String tag resolves to java.lang.String and is filtered only by prefixes of that name.
     */
    private boolean shouldLog(Object object) {
        for (String removedNamespace : mDisabledNamespaces) {
            Class klass = getClass(object);
            if (klass != null && klass.getName().startsWith(removedNamespace)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void d(Object object, String message) {
        d(object, message, null);
    }

    @Override
    public void e(Object object, String message) {
        e(object, message, null);
    }

    @Override
    public void i(Object object, String message) {
        i(object, message, null);
    }

    @Override
    public void sensitive(Object object, String message) {
        sensitive(object, message, null);
    }

    @Override
    public void v(Object object, String message) {
        v(object, message, null);
    }

    @Override
    public void w(Object object, String message) {
        w(object, message, null);
    }

    @Override
    public void wtf(Object object, String message) {
        wtf(object, message, null);
    }

    @Override
    public void d(Object object, String message, Throwable throwable) {
        log(2, object, message, throwable);
    }

    @Override
    public void e(Object object, String message, Throwable throwable) {
        log(5, object, message, throwable);
    }

    @Override
    public void i(Object object, String message, Throwable throwable) {
        log(3, object, message, throwable);
    }

    @Override
    public void sensitive(Object object, String message, Throwable throwable) {
        log(0, object, message, throwable);
    }

    @Override
    public void v(Object object, String message, Throwable throwable) {
        log(1, object, message, throwable);
    }

    @Override
    public void w(Object object, String message, Throwable throwable) {
        log(4, object, message, throwable);
    }

    @Override
    public void wtf(Object object, String message, Throwable throwable) {
        log(6, object, message, throwable);
    }

    /**
     * Replaces any earlier destinations for the level; the array is kept as passed, not copied.
     */
    public void configure(int level, Destination... logDestinations) {
        mLevelsToDestinationsMap.put(level, logDestinations);
    }

    /**
     * Outside debug mode the table stays empty, so every call is dropped until configure is used;
     * in debug mode one LogCatDestination instance is shared by all seven levels.
     */
    public void configureDefault() {
        // In debug mode every level goes to logcat
        if (mDebugMode) {
            Destination logcatDestination = new LogCatDestination();
            configure(0, logcatDestination);
            configure(1, logcatDestination);
            configure(2, logcatDestination);
            configure(3, logcatDestination);
            configure(4, logcatDestination);
            configure(5, logcatDestination);
            configure(6, logcatDestination);
        }
    }

    public void disable(String namespace) {
        mDisabledNamespaces.add(namespace);
    }

    public void enable(String namespace) {
        mDisabledNamespaces.remove(namespace);
    }

    /**
     * Returns the live map, so changes made through it alter routing directly.
     */
    public Map<Integer, Destination[]> getConfiguration() {
        return mLevelsToDestinationsMap;
    }

    /**
     * Logs at debug level, tagged with the runtime simple class name.
     */
    public void onCreate() {
        d(this, "onCreate()");
    }

    public void resetFilters() {
        mDisabledNamespaces.clear();
    }
}
