/*
 * Logs any throwable it receives under the OrdersToPickupPresenter tag with a null message. Its
 * body is identical to OrdersToPickupErrorLogger.
 */
package app.trip.pickup;

import app.util.AppUtilsKt;

public final class OrdersToPickupErrorLogger2<T> implements io.reactivex.functions.Consumer {
    public static final OrdersToPickupErrorLogger2 INSTANCE = new OrdersToPickupErrorLogger2<>();

    public OrdersToPickupErrorLogger2() {
    }

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("OrdersToPickupPresenter", (Throwable) o, null);
    }
}
