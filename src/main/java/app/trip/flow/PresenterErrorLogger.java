/*
 * Shared consumer that logs any Throwable under the NewTripPresenter tag, passing null as the
 * message.
 */
package app.trip.flow;

import app.util.AppUtilsKt;

public final class PresenterErrorLogger<T> implements io.reactivex.functions.Consumer {

    public static final PresenterErrorLogger INSTANCE = new PresenterErrorLogger();

    @Override
    public void accept(Object obj) {
        AppUtilsKt.logError("NewTripPresenter", (Throwable) obj, null);
    }
}
