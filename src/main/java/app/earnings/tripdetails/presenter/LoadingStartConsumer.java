/*
 * Shows the view's loading state when the snapshot request is subscribed, paired with
 * LoadingFinishAction; the disposable itself is ignored.
 */
package app.earnings.tripdetails.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LoadingStartConsumer<T> implements Consumer<Disposable> {
    public final EarningTripDetailsPresenter presenter;

    public LoadingStartConsumer(EarningTripDetailsPresenter earningTripDetailsPresenter) {
        this.presenter = earningTripDetailsPresenter;
    }

    @Override
    public void accept(Disposable disposable) {
        this.presenter.value.showLoading();
    }
}
