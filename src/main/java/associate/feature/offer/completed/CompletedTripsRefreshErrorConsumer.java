package associate.feature.offer.completed;

import r1.b.a0.Consumer;
import t1.m.c.Intrinsics;

public final class CompletedTripsRefreshErrorConsumer<T> implements Consumer<Throwable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsRefreshErrorConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        CompletedTripsPresenter completedTripsPresenter = this.presenter;
        String tagName = m1.c0.b.B0(completedTripsPresenter);
        Intrinsics.d(it, "it");
        // Routes into handleLoadError, which logs under this tag, shows no results and passes null
        // as the count.
        CompletedTripsPresenter.handleLoadError(completedTripsPresenter, tagName, it);
    }
}
