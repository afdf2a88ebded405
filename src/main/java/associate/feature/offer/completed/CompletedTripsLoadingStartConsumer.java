package associate.feature.offer.completed;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * Called with the subscription's Disposable, which it ignores; it only shows the progress
 * indicator.
 */
public final class CompletedTripsLoadingStartConsumer<T> implements Consumer<Disposable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsLoadingStartConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.presenter.value.showProgress();
    }
}
