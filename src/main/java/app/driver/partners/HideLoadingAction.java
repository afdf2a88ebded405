/*
 * Action run by DriverPresenter.loadDriver after the fetch terminates; it hides the view's
 * progress whether the fetch succeeded or failed.
 */
package app.driver.partners;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final DriverPresenter presenter;

    @Override
    public final void run() {
        presenter.value.hideProgress();
    }

    public HideLoadingAction(DriverPresenter presenter) {
        this.presenter = presenter;
    }
}
