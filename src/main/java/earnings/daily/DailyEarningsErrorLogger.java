/*
 * Logs a daily earnings error to the app logger under the fixed tag "DailyEarningsPresenter". One
 * shared stateless instance serves as the Rx error consumer.
 */
package earnings.daily;

public final class DailyEarningsErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final DailyEarningsErrorLogger instance = new DailyEarningsErrorLogger();

    public DailyEarningsErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;
        app.util.AppUtilsKt.logError("DailyEarningsPresenter", it, null);
    }
}
