/*
 * Logs any error it receives under the ReturnItemsPresenter tag with no extra message, through one
 * shared stateless instance.
 */
package app.returnitems.presenter;

import app.util.AppUtilsKt;

public final class ErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object o) {
        // The cast assumes the argument is a Throwable; anything else throws ClassCastException
        // before logging.
        AppUtilsKt.logError("ReturnItemsPresenter", (Throwable) o, null);
    }
}
