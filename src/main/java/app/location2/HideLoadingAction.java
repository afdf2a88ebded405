/*
 * An RxJava Action that hides the presenter's loading overlay by calling onChecked(false) on its
 * view. It does nothing when no view is attached.
 */
package app.location2;

import com.miroro.sparkdriver.ui.EnableLocationBottomSheetPresenter;

import app.earnings.ui.chart.LocationCallbacks;
import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final     EnableLocationBottomSheetPresenter presenter;

    @Override
    public final void run() {
        LocationCallbacks view = this.presenter.view;
        if (view != null) {
            view.onChecked(false);
        }

    }

    public HideLoadingAction(
           EnableLocationBottomSheetPresenter presenter) {
        this.presenter = presenter;
    }
}
