/*
 * Logs any throwable it receives under the OrdersToPickupPresenter tag, with a fixed message
 * naming the quantity-label click observer.
 */
package app.trip.pickup;

import app.util.AppUtilsKt;

public final class QuantityLabelErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final QuantityLabelErrorLogger INSTANCE = new QuantityLabelErrorLogger<>();

    public QuantityLabelErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("OrdersToPickupPresenter", (Throwable) o, "Error on quantityLabelClickObserver");
    }
}
