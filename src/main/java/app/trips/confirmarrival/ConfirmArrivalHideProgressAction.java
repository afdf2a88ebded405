/*
 * RxJava action that hides the confirm-arrival dialog when a stream ends. It reads the presenter's
 * view at run time and does nothing if no view is attached.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.features.trips.confirmArrival.ConfirmArrivalPresenter;

import io.reactivex.functions.Action;

public final class ConfirmArrivalHideProgressAction implements Action {
    public final ConfirmArrivalPresenter presenter;

    public ConfirmArrivalHideProgressAction(ConfirmArrivalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ConfirmArrivalView view = presenter.view;
        if (view != null) {
            view.hideDialog();
        }
    }
}
