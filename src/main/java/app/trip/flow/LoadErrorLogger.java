/*
 * Shared consumer that logs any Throwable under the NewTripPresenter tag with no extra message.
 */
package app.trip.flow;

import app.util.AppUtilsKt;

public final class LoadErrorLogger<T> implements io.reactivex.functions.Consumer {

    public static final LoadErrorLogger INSTANCE = new LoadErrorLogger();

    @Override
    public void accept(Object obj) {
        AppUtilsKt.logError("NewTripPresenter", (Throwable) obj, null);
    }
}
