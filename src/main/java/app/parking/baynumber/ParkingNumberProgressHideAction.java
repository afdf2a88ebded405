/*
 * Completion action that calls onToggled(false) on the presenter's view and does nothing when no
 * view is attached. ParkingNumberProgressShowConsumer makes the opposite call.
 */
package app.parking.baynumber;

import com.miroro.sparkdriver.features.parkingBayNumber.ParkingNumberPresenter;

public final class ParkingNumberProgressHideAction implements io.reactivex.functions.Action {
    public final ParkingNumberPresenter $presenter;

    public ParkingNumberProgressHideAction(ParkingNumberPresenter parkingNumberPresenter) {
        this.$presenter = parkingNumberPresenter;
    }

    @Override
    public final void run() {
        // The view is read when the action runs, not when it was built.
        ParkingNumberView view = this.$presenter.view;
        if (view != null) {
            view.onToggled(false);
        }
    }
}
