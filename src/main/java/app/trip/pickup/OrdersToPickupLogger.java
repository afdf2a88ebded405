/*
 * Casts its argument to Throwable and logs it as an error under the OrdersToPickupPresenter tag,
 * with no message.
 */
package app.trip.pickup;

import app.util.AppUtilsKt;

public final class OrdersToPickupLogger<T> implements io.reactivex.functions.Consumer {
    public static final OrdersToPickupLogger INSTANCE = new OrdersToPickupLogger<>();

    public OrdersToPickupLogger() {
    }

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("OrdersToPickupPresenter", (Throwable) o, null);
    }
}
