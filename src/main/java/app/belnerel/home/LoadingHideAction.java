/*
 * Each time it runs, tells the presenter's view to hide its loading indicator.
 */
package app.belnerel.home;

import io.reactivex.functions.Action;

public final class LoadingHideAction implements Action {
    public final TripHomePresenter viewModel;

    public LoadingHideAction(TripHomePresenter tripHomePresenter) {
        this.viewModel = tripHomePresenter;
    }

    @Override
    public final void run() {
        this.viewModel.value.hideLoading();
    }
}
