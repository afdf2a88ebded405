package app.features.trips.tripdetails;

import r1.b.a0.d;

/**
 * Holds no state, so the single INSTANCE serves every subscription. Errors go to H1 under the
 * BaseTripDetailsPresenter tag.
 */
public final class TripDetailsErrorReporter<T> implements d {
    public static final TripDetailsErrorReporter INSTANCE;

    static {
        TripDetailsErrorReporter tripDetailsErrorReporter = new TripDetailsErrorReporter();
        INSTANCE = tripDetailsErrorReporter;
    }

    public TripDetailsErrorReporter() {
    }

    @Override
    public final void accept(Object o) {
        m1.c0.b.H1("BaseTripDetailsPresenter", (Throwable) o, null);
    }
}
