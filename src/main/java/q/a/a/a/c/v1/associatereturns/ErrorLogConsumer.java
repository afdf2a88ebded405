/*
 * Error handler for the returned-to-store subscription; it logs the throwable under the
 * presenter's TAG, with null as the third argument.
 */
package q.a.a.a.c.v1.associatereturns;

public final class ErrorLogConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        app.util.AppUtilsKt.logError(AssociateReturnItemsPresenter.TAG, throwable, null);
    }
}
