/*
 * RxJava error consumer that logs the received value, cast to Throwable, under the
 * OrdersToPickupPresenter tag with a fixed message.
 */
package app.trip.pickup;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

    @Override
    public void accept(Object obj) {
        AppUtilsKt.logError("OrdersToPickupPresenter", (Throwable) obj, "Error on load data on Order to Pickup screen");
    }
}
