package associate.feature.offer.completed;

import r1.b.a0.Consumer;
import r1.b.z.Disposable;

/**
 * Ignores the Disposable it receives; it only hides the progress indicator.
 */
public final class CompletedTripsLoadMoreStartConsumer<T> implements Consumer<Disposable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsLoadMoreStartConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.presenter.view.hideProgress();
    }
}
