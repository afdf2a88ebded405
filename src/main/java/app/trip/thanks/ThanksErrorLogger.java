/*
 * Shared error callback for the thanks chain; it logs the throwable under the presenter's tag,
 * with no message.
 */
package app.trip.thanks;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class ThanksErrorLogger<T> implements Consumer<Throwable> {
    public static final ThanksErrorLogger INSTANCE = new ThanksErrorLogger();

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError(UserThanksPresenter.TAG, throwable, null);
    }
}
