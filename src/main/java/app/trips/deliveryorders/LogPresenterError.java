/*
 * Stateless error consumer, shared via INSTANCE, that logs each stream error through
 * AppUtilsKt.logError, tagged with the presenter's name.
 */
package app.trips.deliveryorders;

import app.util.AppUtilsKt;

public final class LogPresenterError<T> implements io.reactivex.functions.Consumer {
    public static final LogPresenterError INSTANCE = new LogPresenterError();

    @Override
    public void accept(Object throwable) {
        // The cast relies on RxJava passing only Throwables to error consumers.
        AppUtilsKt.logError("DeliveryDetailsOrderDetailsPresenter", (Throwable) throwable, null);
    }
}
