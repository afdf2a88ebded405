/*
 * Logs any throwable it receives under the NewTripPresenter tag, passing null as the message text.
 */
package app.trip.flow;

import app.util.AppUtilsKt;

public final class NewTripErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final NewTripErrorLogger INSTANCE = new NewTripErrorLogger<>();

    public NewTripErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("NewTripPresenter", (Throwable) o, null);
    }
}
