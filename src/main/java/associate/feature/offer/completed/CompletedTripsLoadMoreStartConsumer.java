/*
 * Its Consumer<Disposable> shape fits RxJava's doOnSubscribe hook, which passes the new
 * subscription's Disposable when a stream is subscribed.
 */
package associate.feature.offer.completed;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * Ignores the Disposable it receives; it only shows the progress indicator.
 */
public final class CompletedTripsLoadMoreStartConsumer<T> implements Consumer<Disposable> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsLoadMoreStartConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        // Progress is shown unconditionally on every call, unlike loadPage, which shows it only
        // for a refresh.
        this.presenter.value.showProgress();
    }
}
