/*
 * Writes each Throwable it receives to the app log under the "DailyEarningsPresenter" tag, with
 * the same output as DailyEarningsErrorLogger. Its single instance keeps no state.
 */
package earnings.daily;

public final class DailyEarningsLoadErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final DailyEarningsLoadErrorLogger instance = new DailyEarningsLoadErrorLogger();

    public DailyEarningsLoadErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        app.util.AppUtilsKt.logError("DailyEarningsPresenter", throwable, null);
    }
}
