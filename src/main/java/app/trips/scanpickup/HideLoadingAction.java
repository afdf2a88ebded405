/*
 * Action that turns the presenter's loading indicator off by calling onToggled(false) on its view,
 * and does nothing when the presenter has no view.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.features.trips.pribeLor.ScanPickupItemsPresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final ScanPickupItemsPresenter presenter;

    @Override
    public final void run() {
        BooleanCallback view = presenter.view;
        if (view != null) {
            view.onToggled(false);
        }
    }

    public HideLoadingAction(ScanPickupItemsPresenter presenter) {
        this.presenter = presenter;
    }
}
