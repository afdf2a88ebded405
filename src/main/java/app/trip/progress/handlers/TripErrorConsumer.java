package app.trip.progress.handlers;

/**
 * Passes the throwable on, unlike TripNullErrorConsumer, which uses a fixed message.
 */
public final class TripErrorConsumer<T> implements r1.b.a0.d<Throwable> {
    public final TripProgressPresenter2 presenter;

    @Override
    public void accept(Throwable th) {
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), th, null);
    }

    public TripErrorConsumer(TripProgressPresenter2 presenter) {
        this.presenter = presenter;
    }
}
