/*
 * Stateless consumer that logs any emitted Throwable under the "BaseTripDetailsPresenter" tag, so
 * the single INSTANCE can be reused for every subscription.
 */
package app.features.trips.tripdetails;

import io.reactivex.functions.Consumer;

public final class TripDetailsErrorLogger<T> implements Consumer {
    public static final TripDetailsErrorLogger INSTANCE;

    static {
        INSTANCE = new TripDetailsErrorLogger();
    }

    public TripDetailsErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        app.util.AppUtilsKt.logError("BaseTripDetailsPresenter", (Throwable) o, null);
    }
}
