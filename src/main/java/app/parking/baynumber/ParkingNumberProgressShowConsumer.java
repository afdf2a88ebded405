/*
 * Consumer that ignores the value it receives and calls onToggled(true) on the presenter's view,
 * skipping the call when no view is attached. ParkingNumberProgressHideAction makes the matching
 * false call.
 */
package app.parking.baynumber;

import com.miroro.sparkdriver.features.parkingBayNumber.ParkingNumberPresenter;

public final class ParkingNumberProgressShowConsumer<T> implements io.reactivex.functions.Consumer {
    public final ParkingNumberPresenter $presenter;

    public ParkingNumberProgressShowConsumer(ParkingNumberPresenter parkingNumberPresenter) {
        this.$presenter = parkingNumberPresenter;
    }

    @Override
    public void accept(Object obj) {
        // The view is read at call time, so a view that detached in the meantime is skipped.
        ParkingNumberView view = this.$presenter.view;
        if (view != null) {
            view.onToggled(true);
        }
    }
}
