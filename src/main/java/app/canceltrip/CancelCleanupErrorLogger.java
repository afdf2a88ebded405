/*
 * Shared, stateless error consumer. It logs a throwable under the CancelTripInteractor tag with a
 * fixed cleanup-failure message.
 */
package app.canceltrip;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class CancelCleanupErrorLogger<T> implements Consumer {
    public static final CancelCleanupErrorLogger INSTANCE = new CancelCleanupErrorLogger<>();

    @Override
    public void accept(Object obj) {
        // Any value that is not a Throwable fails this cast with ClassCastException.
        Throwable throwable = (Throwable) obj;
        AppUtilsKt.logError("CancelTripInteractor", throwable, "Error on cleanup after cancel trip");
    }
}
