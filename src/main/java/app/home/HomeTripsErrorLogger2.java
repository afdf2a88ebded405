/*
 * Stateless error consumer that logs any stream failure under the HomeTripsPresenter tag with no
 * extra message. INSTANCE is a shared singleton.
 */
package app.home;

public final class HomeTripsErrorLogger2<T> implements io.reactivex.functions.Consumer {
    public static final HomeTripsErrorLogger2 INSTANCE = new HomeTripsErrorLogger2<>();

    public HomeTripsErrorLogger2() {
    }

    @Override
    public final void accept(Object o) {
        app.util.AppUtilsKt.logError("HomeTripsPresenter", (Throwable) o, (String) null);
    }
}
