/*
 * Logs an earnings error under the earnings presenter's tag through the shared app logger. The
 * single stateless instance is reused wherever an Rx error consumer is needed.
 */
package app.earnings;

import com.miroro.sparkdriver.features.earning.EarningsPresenter;

public final class EarningsErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final EarningsErrorLogger instance = new EarningsErrorLogger();

    public EarningsErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;
        app.util.AppUtilsKt.logError(EarningsPresenter.TAG, it, null);
    }
}
