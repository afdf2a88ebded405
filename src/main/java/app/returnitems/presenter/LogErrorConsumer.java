/*
 * Terminal error handler of the return flow: logs any throwable under the presenter tag, and the
 * shared INSTANCE holds no state.
 */
package app.returnitems.presenter;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer<T> implements Consumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        app.util.AppUtilsKt.logError("ReturnItemsPresenter", it, "Something went wrong to complete the trip");
    }
}
