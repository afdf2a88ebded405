/*
 * Logs each throwable under CompletedTripsPresenter.TAG with no extra message, using one shared
 * INSTANCE.
 */
package app.offers.completed;

import io.reactivex.functions.Consumer;

public final class CompletedTripsLoadErrorLogger<T> implements Consumer<Throwable> {
    public static final CompletedTripsLoadErrorLogger INSTANCE = new CompletedTripsLoadErrorLogger<>();

    @Override
    public void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError(CompletedTripsPresenter.TAG, throwable, null);
    }
}
