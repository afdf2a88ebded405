package app.canceltrip;

import com.miroro.sparkdriver.features.help.CancelTripPresenter;
import r1.b.a0.Action;

/**
 * Counterpart of the show consumers: it turns the toggle off, and does nothing when no view is
 * attached.
 */
public final class HideLoadingAction implements Action {
    public final CancelTripPresenter presenter;

    public HideLoadingAction(CancelTripPresenter cancelTripPresenter) {
        this.presenter = cancelTripPresenter;
    }

    @Override // r1.b.a0.Action
    public final void run() {
        CancelTripView cancelTripView = (CancelTripView) this.presenter.view;
        if (cancelTripView != null) {
            cancelTripView.onToggled(false);
        }
    }
}
