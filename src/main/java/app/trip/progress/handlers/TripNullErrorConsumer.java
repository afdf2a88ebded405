package app.trip.progress.handlers;

/**
 * Error handler that ignores the throwable and reports a fixed message instead.
 */
public final class TripNullErrorConsumer<T> implements r1.b.a0.d<Throwable> {
    public final TripProgressPresenter2 presenter;

    @Override
    public void accept(Throwable th) {
        m1.c0.b.I1(m1.c0.b.B0(this.presenter), "Trip is null... See what's going on...");
    }

    public TripNullErrorConsumer(TripProgressPresenter2 presenter) {
        this.presenter = presenter;
    }
}
