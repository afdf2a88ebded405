/*
 * Completion callback that calls onToggled(false) on the attached view, if there is one. It undoes
 * the onToggled(true) call made by the show consumers.
 */
package app.canceltrip;

import com.miroro.sparkdriver.features.help.CancelTripPresenter;
import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final CancelTripPresenter presenter;

    public HideLoadingAction(CancelTripPresenter cancelTripPresenter) {
        this.presenter = cancelTripPresenter;
    }

    @Override // Action
    public final void run() {
        CancelTripView cancelTripView = this.presenter.view;
        if (cancelTripView != null) {
            cancelTripView.onToggled(false);
        }
    }
}
