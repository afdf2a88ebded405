/*
 * Shared stateless error consumer that logs each throwable under the "HomePresenter" tag, using
 * the throwable's own message as text.
 */
package app.home;

import app.util.AppUtilsKt;

public final class HomePresenterErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final HomePresenterErrorLogger INSTANCE = new HomePresenterErrorLogger();

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        AppUtilsKt.logError("HomePresenter", error, error.getMessage());
    }
}
