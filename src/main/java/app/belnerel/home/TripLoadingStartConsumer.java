/*
 * Shows the view's loading state when the DDU_SC start chain is subscribed. HideLoadingAction
 * hides it again.
 */
package app.belnerel.home;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class TripLoadingStartConsumer<T> implements Consumer<Disposable> {
    public final TripHomePresenter presenter;

    public TripLoadingStartConsumer(TripHomePresenter tripHomePresenter) {
        this.presenter = tripHomePresenter;
    }

    @Override
    public void accept(Disposable disposable) {
        this.presenter.value.showLoading();
    }
}
