/*
 * Logs any throwable it receives under the TripFlowRouter tag, with a fixed message about
 * retrieving the cold chain cancellation time.
 */
package app.trip.flow;

import app.util.AppUtilsKt;

public final class ColdChainCancelErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final ColdChainCancelErrorLogger INSTANCE = new ColdChainCancelErrorLogger<>();

    public ColdChainCancelErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("TripFlowRouter", (Throwable) o, "Something went wrong while retrieving cold chain cancellation time.");
    }
}
