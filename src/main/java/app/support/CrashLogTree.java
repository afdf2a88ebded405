/*
 * Timber tree that forwards every log call, whatever its priority, to Crashlytics as a breadcrumb
 * of the form tag, colon, message. For example, tag "Auth" with message "failed" becomes "Auth:
 * failed".
 */
package app.support;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Write an entry to Crashlytics tree
 */

public final class CrashLogTree extends timber.log.Timber.Tree {
    public final CrashReporter crashReporter;

    @Override // timber.log.Timber.Tree
    public void log(int priority, String tag, String message, Throwable e) {
        StringBuilder sb = new StringBuilder();
        sb.append(tag);
        sb.append(": ");
        sb.append(message);
        String logMessage = sb.toString();
        FirebaseCrashlytics crashlytics = this.crashReporter.getCrashlytics();
        if (crashlytics != null) {
            crashlytics.log(logMessage);
        }
        // Throwables go through logException, which does its own Crashlytics lookup.
        if (e != null) {
            this.crashReporter.logException(e);
        }
    }

    public CrashLogTree(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }
}
