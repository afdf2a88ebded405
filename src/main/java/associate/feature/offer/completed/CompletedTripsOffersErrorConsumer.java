package associate.feature.offer.completed;

import r1.b.a0.Consumer;

public final class CompletedTripsOffersErrorConsumer<T> implements Consumer<Throwable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsOffersErrorConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        // Hands the error to the shared helper with a presenter-derived value; the view is not
        // touched.
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), it, null);
    }
}
