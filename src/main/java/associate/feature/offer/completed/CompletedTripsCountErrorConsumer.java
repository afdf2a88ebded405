package associate.feature.offer.completed;

import r1.b.a0.Consumer;

public final class CompletedTripsCountErrorConsumer<T> implements Consumer<Throwable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsCountErrorConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        // Count stream error path: it only hands the error to the shared helper.
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), it, null);
    }
}
