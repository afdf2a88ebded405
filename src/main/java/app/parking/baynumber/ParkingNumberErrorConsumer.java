/*
 * Error handler for the parking-bay presenter. Whatever the throwable, it shows the generic
 * unknown_error_try_again message on the view and does nothing when no view is attached.
 */
package app.parking.baynumber;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.parkingBayNumber.ParkingNumberPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ParkingNumberErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ParkingNumberPresenter $presenter;

    public ParkingNumberErrorConsumer(ParkingNumberPresenter parkingNumberPresenter) {
        this.$presenter = parkingNumberPresenter;
    }

    @Override
    public void accept(Object obj) {
        ParkingNumberView view = this.$presenter.view;
        if (view != null) {
            // The text comes from the presenter's resources, so it follows the app's current
            // locale.
            String string = this.$presenter.resources.getString(R.string.unknown_error_try_again);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026.unknown_error_try_again)");
            view.showError(string);
        }
    }
}
