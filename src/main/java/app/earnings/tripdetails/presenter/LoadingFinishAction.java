/*
 * Hides the view's loading state; attached with doFinally, so it runs once the snapshot request
 * succeeds, fails or is disposed.
 */
package app.earnings.tripdetails.presenter;

import io.reactivex.functions.Action;

public final class LoadingFinishAction implements Action {
    public final EarningTripDetailsPresenter presenter;

    public LoadingFinishAction(EarningTripDetailsPresenter earningTripDetailsPresenter) {
        this.presenter = earningTripDetailsPresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.hideLoading();
    }
}
