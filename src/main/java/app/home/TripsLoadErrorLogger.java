/*
 * Stateless shared error handler that logs the throwable under the trips presenter tag with no
 * message, just as TripsFetchErrorLogger does.
 */
package app.home;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class TripsLoadErrorLogger<T> implements Consumer<Throwable> {
    public static final TripsLoadErrorLogger INSTANCE = new TripsLoadErrorLogger();

    TripsLoadErrorLogger() {
    }

    @Override
    public final void accept(Throwable throwable) {
        AppUtilsKt.logError("HomeTripsPresenter", throwable, null);
    }
}
