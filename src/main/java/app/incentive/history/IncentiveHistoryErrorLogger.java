/*
 * RxJava error consumer that logs each Throwable it receives under the IncentiveHistoryPresenter
 * tag; one shared INSTANCE is provided.
 */
package app.incentive.history;

public final class IncentiveHistoryErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final IncentiveHistoryErrorLogger INSTANCE = new IncentiveHistoryErrorLogger<>();

    @Override
    public void accept(Object obj) {
        app.util.AppUtilsKt.logError("IncentiveHistoryPresenter", (Throwable) obj, null);
    }
}
