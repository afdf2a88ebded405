/*
 * Stateless RxJava error consumer, shared through INSTANCE, that logs the Throwable when matching
 * a canceled trip against the current one fails.
 */
package app.trip.flow;

import app.util.AppUtilsKt;

public final class CancelTripErrorLogger<T> implements io.reactivex.functions.Consumer {

    public static final CancelTripErrorLogger INSTANCE = new CancelTripErrorLogger();

    @Override
    public void accept(Object obj) {
        AppUtilsKt.logError("NewTripPresenter", (Throwable) obj, "Error on determining if current trip matches canceled trip");
    }
}
