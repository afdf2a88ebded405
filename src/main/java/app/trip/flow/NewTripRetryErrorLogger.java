/*
 * Logs any throwable it receives under the NewTripPresenter tag with a null message, exactly as
 * NewTripErrorLogger does.
 */
package app.trip.flow;

import app.util.AppUtilsKt;

public final class NewTripRetryErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final NewTripRetryErrorLogger INSTANCE = new NewTripRetryErrorLogger<>();

    public NewTripRetryErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("NewTripPresenter", (Throwable) o, null);
    }
}
