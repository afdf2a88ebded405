/*
 * Logs each throwable under CompletedTripsPresenter.TAG with no extra message, using one shared
 * INSTANCE.
 */
package app.offers.completed;

import io.reactivex.functions.Consumer;

public final class CompletedTripsErrorLogger<T> implements Consumer<Throwable> {
    public static final CompletedTripsErrorLogger INSTANCE = new CompletedTripsErrorLogger<>();

    @Override
    public void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError(CompletedTripsPresenter.TAG, throwable, null);
    }
}
