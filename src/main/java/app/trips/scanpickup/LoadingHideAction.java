/*
 * Completion action for a tote update that turns the loading indicator off and then signals that
 * the tote update finished, in that order.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.features.trips.pribeLor.ScanPickupItemsPresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.functions.Action;

public final class LoadingHideAction implements Action {
    public final ScanPickupItemsPresenter presenter;

    @Override
    public final void run() {
        BooleanCallback view = presenter.view;
        if (view != null) {
            view.onToggled(false);
        }
        // The view field is read again here, so each of the two calls is skipped on its own when
        // no view is set.
        ScanPickupLoadingView loadingView = presenter.view;
        if (loadingView != null) {
            loadingView.onToteUpdateFinished();
        }
    }

    public LoadingHideAction(ScanPickupItemsPresenter presenter) {
        this.presenter = presenter;
    }
}
