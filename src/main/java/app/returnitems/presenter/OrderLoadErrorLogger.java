/*
 * Logs an error from loading order data under the ReturnItemsPresenter tag with a fixed message,
 * using one shared stateless instance.
 */
package app.returnitems.presenter;

import app.util.AppUtilsKt;

public final class OrderLoadErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final OrderLoadErrorLogger INSTANCE = new OrderLoadErrorLogger<>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object o) {
        // A non-Throwable argument fails this cast before anything is logged.
        AppUtilsKt.logError("ReturnItemsPresenter", (Throwable) o, "Error on load data on Order to Pickup screen");
    }
}
