/*
 * Logs any throwable it receives under the OrdersToPickupPresenter tag, passing null as the
 * message.
 */
package app.trip.pickup;

import app.util.AppUtilsKt;

public final class OrdersToPickupErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final OrdersToPickupErrorLogger INSTANCE = new OrdersToPickupErrorLogger<>();

    public OrdersToPickupErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("OrdersToPickupPresenter", (Throwable) o, null);
    }
}
