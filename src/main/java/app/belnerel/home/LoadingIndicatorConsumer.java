/*
 * Called with the subscription's Disposable, which it ignores, and shows the presenter's loading
 * indicator only if the flag given at construction was true.
 */
package app.belnerel.home;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LoadingIndicatorConsumer<T> implements Consumer<Disposable> {
    public final boolean showLoading;
    public final TripHomePresenter viewModel;

    public LoadingIndicatorConsumer(TripHomePresenter tripHomePresenter, boolean showLoading) {
        this.viewModel = tripHomePresenter;
        this.showLoading = showLoading;
    }

    @Override
    public final void accept(Disposable disposable) {
        if (this.showLoading) {
            this.viewModel.value.showLoading();
        }
    }
}
