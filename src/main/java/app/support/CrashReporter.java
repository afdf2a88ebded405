/*
 * Gives callers Crashlytics access that returns null instead of failing before Firebase is
 * initialized; in that case exception logging quietly does nothing.
 */
package app.support;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashReporter {
    public final HardwareUtil hardwareUtil;

    public CrashReporter(HardwareUtil hardwareUtil) {
        this.hardwareUtil = hardwareUtil;
    }

    public final FirebaseCrashlytics getCrashlytics() {
        FirebaseCrashlytics firebaseCrashlytics = null;
        // getInstance throws IllegalStateException before Firebase starts; that exception is
        // swallowed and the method yields null.
        try {
            firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        } catch (IllegalStateException ignored) {
            // Firebase is not initialized
        }
        return firebaseCrashlytics;
    }

    public final void logException(Throwable e) {
        FirebaseCrashlytics crashlytics = getCrashlytics();
        if (crashlytics != null) {
            crashlytics.recordException(e);
        }
    }
}
