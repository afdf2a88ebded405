/*
 * Calls the view's hideLoading. As a doFinally action, it runs after success, error or disposal.
 */
package app.belnerel.home;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final TripHomePresenter presenter;

    public HideLoadingAction(TripHomePresenter tripHomePresenter) {
        this.presenter = tripHomePresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.hideLoading();
    }
}
