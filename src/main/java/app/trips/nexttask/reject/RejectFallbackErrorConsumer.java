/*
 * Singleton Rx error consumer with the same effect as the reject error logger: it logs the
 * throwable under the reject presenter's tag, with no message.
 */
package app.trips.nexttask.reject;

import io.reactivex.functions.Consumer;
import app.util.AppUtilsKt;

public final class RejectFallbackErrorConsumer<T> implements Consumer {
    public static final RejectFallbackErrorConsumer INSTANCE = new RejectFallbackErrorConsumer<>();

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(RejectTaskPresenter.TAG, throwable, null);
    }
}
