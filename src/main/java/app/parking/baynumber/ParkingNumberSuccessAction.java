/*
 * Completion action for a successful bay submission. It shows a SUCCESS result with the spot
 * number of the bay captured at construction, then asks the view to finish. Each step rechecks the
 * presenter's view, so each step is skipped when no view is attached.
 */
package app.parking.baynumber;

import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;
import com.miroro.sparkdriver.features.parkingBayNumber.ParkingNumberPresenter;

public final class ParkingNumberSuccessAction implements io.reactivex.functions.Action {
    public final ParkingNumberPresenter $presenter;
    public final ParkingBayNumber $systemSpot;

    public ParkingNumberSuccessAction(ParkingNumberPresenter parkingNumberPresenter, ParkingBayNumber parkingBayNumber) {
        this.$presenter = parkingNumberPresenter;
        this.$systemSpot = parkingBayNumber;
    }

    @Override
    public final void run() {
        ParkingNumberView view = this.$presenter.view;
        if (view != null) {
            // Shows the spot number of the bay captured at construction, not one read from the
            // presenter.
            view.showResult(SubmitResult.SUCCESS, this.$systemSpot.getSpotNumber());
        }
        ParkingNumberView view2 = this.$presenter.view;
        if (view2 != null) {
            // finishSuccess runs only after the result has been shown.
            view2.finishSuccess();
        }
    }
}
