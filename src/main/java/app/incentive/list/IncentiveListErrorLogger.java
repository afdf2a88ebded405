/*
 * RxJava error consumer that logs each Throwable it receives under the IncentiveListPresenter tag;
 * one shared INSTANCE is provided.
 */
package app.incentive.list;

public final class IncentiveListErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final IncentiveListErrorLogger INSTANCE = new IncentiveListErrorLogger<>();

    @Override
    public void accept(Object obj) {
        app.util.AppUtilsKt.logError("IncentiveListPresenter", (Throwable) obj, null);
    }
}
