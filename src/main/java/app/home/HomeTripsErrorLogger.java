/*
 * Shared stateless error consumer that logs each throwable under the "HomeTripsPresenter" tag with
 * no message text.
 */
package app.home;

import app.util.AppUtilsKt;

public final class HomeTripsErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final HomeTripsErrorLogger INSTANCE = new HomeTripsErrorLogger();

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        AppUtilsKt.logError(
                "HomeTripsPresenter", error, null);
    }
}
