/*
 * Stateless RxJava error consumer, shared through INSTANCE, that logs the received Throwable with
 * a message about matching a canceled order.
 */
package app.trip.flow;

import app.util.AppUtilsKt;

public final class CancelOrderErrorLogger<T> implements io.reactivex.functions.Consumer {

    public static final CancelOrderErrorLogger INSTANCE = new CancelOrderErrorLogger();

    @Override
    public void accept(Object obj) {
        AppUtilsKt.logError("NewTripPresenter", (Throwable) obj, "Error on determining if current trip matches canceled order");
    }
}
