/*
 * Singleton Rx error consumer that logs the throwable under the reject presenter's class-name tag,
 * with no message, and does nothing more.
 */
package app.trips.nexttask.reject;

import io.reactivex.functions.Consumer;
import app.util.AppUtilsKt;

public final class RejectErrorLogConsumer<T> implements Consumer {
    public static final RejectErrorLogConsumer INSTANCE = new RejectErrorLogConsumer<>();

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(RejectTaskPresenter.TAG, throwable, null);
    }
}
