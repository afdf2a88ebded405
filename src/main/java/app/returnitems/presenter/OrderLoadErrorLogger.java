package app.returnitems.presenter;

import app.util.AppUtilsKt;

/**
 * Shared stateless handler that logs an order-load failure under the presenter's tag.
 */
public final class OrderLoadErrorLogger<T> implements r1.b.a0.d {
    public static final OrderLoadErrorLogger INSTANCE = new OrderLoadErrorLogger<>();

    @Override // r1.b.a0.d
    public void accept(Object o) {
        AppUtilsKt.logError("ReturnItemsPresenter", (Throwable) o, "Error on load data on Order to Pickup screen");
    }
}
