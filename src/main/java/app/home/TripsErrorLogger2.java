/*
 * Stateless shared error handler that logs the throwable under the trips presenter tag with no
 * message; TripsFetchErrorLogger and TripsLoadErrorLogger do the same.
 */
package app.home;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class TripsErrorLogger2<T> implements Consumer<Throwable> {
    public static final TripsErrorLogger2 INSTANCE = new TripsErrorLogger2();

    TripsErrorLogger2() {
    }

    @Override
    public final void accept(Throwable throwable) {
        AppUtilsKt.logError("HomeTripsPresenter", throwable, null);
    }
}
