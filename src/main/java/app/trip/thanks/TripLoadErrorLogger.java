/*
 * Shared error callback for the thanks screen's initial trip load; it logs the failure under the
 * presenter's tag with a load message.
 */
package app.trip.thanks;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class TripLoadErrorLogger<T> implements Consumer<Throwable> {
    public static final TripLoadErrorLogger INSTANCE = new TripLoadErrorLogger();

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError(UserThanksPresenter.TAG, throwable, "Error on load trip");
    }
}
