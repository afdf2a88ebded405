package associate.feature.offer.completed;

import r1.b.a0.Consumer;
import t1.m.c.Intrinsics;

public final class CompletedTripsPageErrorConsumer<T> implements Consumer<Throwable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsPageErrorConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        CompletedTripsPresenter completedTripsPresenter = this.presenter;
        String tagName = m1.c0.b.B0(completedTripsPresenter);
        Intrinsics.d(it, "it");
        // Refresh and first-page errors share handleLoadError: it logs, shows no results and sets
        // the count to null.
        CompletedTripsPresenter.handleLoadError(completedTripsPresenter, tagName, it);
    }
}
