/*
 * Shows the view's loading state when the startTrip chain is subscribed, before any request has
 * finished.
 */
package app.belnerel.home;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class TripLoadingConsumer<T> implements Consumer<Disposable> {
    public final TripHomePresenter presenter;

    public TripLoadingConsumer(TripHomePresenter tripHomePresenter) {
        this.presenter = tripHomePresenter;
    }

    @Override
    public void accept(Disposable disposable) {
        this.presenter.value.showLoading();
    }
}
