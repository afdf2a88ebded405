package app.returnitems.presenter;

import r1.b.a0.Consumer;

/**
 * Logs the error under the ReturnItemsPresenter tag and does nothing else.
 */
public final class LogErrorConsumer<T> implements Consumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        m1.c0.b.H1("ReturnItemsPresenter", it, "Something went wrong to complete the trip");
    }
}
