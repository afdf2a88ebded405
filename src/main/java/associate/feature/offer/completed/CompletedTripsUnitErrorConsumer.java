package associate.feature.offer.completed;

import r1.b.a0.Consumer;

public final class CompletedTripsUnitErrorConsumer<T> implements Consumer<Throwable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsUnitErrorConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        // Hands the error to the shared helper with a presenter-derived value; nothing is shown.
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), it, null);
    }
}
