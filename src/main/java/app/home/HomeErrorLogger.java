/*
 * Stateless shared error callback that logs each emitted Throwable under the HomePresenter tag.
 */
package app.home;

public final class HomeErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final HomeErrorLogger INSTANCE = new HomeErrorLogger();

    @Override 
    public void accept(Object obj) {
        app.util.AppUtilsKt.logError("HomePresenter", (Throwable) obj, null);
    }
}
