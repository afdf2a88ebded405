/*
 * Stateless shared error handler that logs the throwable under the trips presenter tag with no
 * message, just as TripsErrorLogger2 does.
 */
package app.home;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class TripsFetchErrorLogger<T> implements Consumer<Throwable> {
    public static final TripsFetchErrorLogger INSTANCE = new TripsFetchErrorLogger();

    TripsFetchErrorLogger() {
    }

    @Override
    public final void accept(Throwable throwable) {
        AppUtilsKt.logError("HomeTripsPresenter", throwable, null);
    }
}
