/*
 * Shared RxJava error consumer that logs a Throwable under the TripFlowRouter tag when cleaning
 * stored data fails.
 */
package app.trip.flow;

import app.util.AppUtilsKt;

public final class CleanupErrorLogger<T> implements io.reactivex.functions.Consumer {

    public static final CleanupErrorLogger INSTANCE = new CleanupErrorLogger();

    @Override
    public void accept(Object obj) {
        AppUtilsKt.logError("TripFlowRouter", (Throwable) obj, "Something went wrong while cleaning data");
    }
}
