/*
 * Logs each error it receives under the "BaseTripDetailsPresenter" tag with no extra message; it
 * keeps no state, so the shared INSTANCE serves all callers.
 */
package app.features.trips.tripdetails;

import io.reactivex.functions.Consumer;

public final class TripDetailsErrorReporter<T> implements Consumer {
    public static final TripDetailsErrorReporter INSTANCE;

    static {
        INSTANCE = new TripDetailsErrorReporter();
    }

    public TripDetailsErrorReporter() {
    }

    @Override
    public final void accept(Object o) {
        app.util.AppUtilsKt.logError("BaseTripDetailsPresenter", (Throwable) o, null);
    }
}
