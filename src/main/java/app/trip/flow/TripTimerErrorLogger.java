/*
 * Logs any throwable it receives under the TripFlowRouter tag, with a fixed timer-related message.
 */
package app.trip.flow;

import app.util.AppUtilsKt;

public final class TripTimerErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final TripTimerErrorLogger INSTANCE = new TripTimerErrorLogger<>();

    public TripTimerErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("TripFlowRouter", (Throwable) o, "Something went wrong with ttimer");
    }
}
