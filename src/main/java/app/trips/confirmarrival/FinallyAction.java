/*
 * Action that hides the confirm-arrival presenter's dialog, and does nothing when the presenter
 * has no view attached.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.features.trips.confirmArrival.ConfirmArrivalPresenter;
import io.reactivex.functions.Action;

public final class FinallyAction implements Action {
    public final ConfirmArrivalPresenter presenter;

    public FinallyAction(ConfirmArrivalPresenter confirmArrivalPresenter) {
        this.presenter = confirmArrivalPresenter;
    }

    @Override
    public final void run() {
        // The view is read when the action runs, not when it is built, so a view detached in the
        // meantime is skipped.
        ConfirmArrivalView confirmArrivalView = this.presenter.view;
        if (confirmArrivalView != null) {
            confirmArrivalView.hideDialog();
        }
    }
}
