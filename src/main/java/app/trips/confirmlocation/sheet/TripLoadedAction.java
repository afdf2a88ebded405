/*
 * When invoked, passes the presenter's current trip to the view's showTripDetails and returns
 * Unit. Nothing happens while no view is attached.
 */
package app.trips.confirmlocation.sheet;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationActivity;
import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TripLoadedAction extends Lambda implements Function0 {
    public final ConfirmLocationActivity activity;

    public TripLoadedAction(ConfirmLocationActivity confirmLocationActivity) {
        super(0);
        this.activity = confirmLocationActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ConfirmLocationPresenter presenter = this.activity.getPresenter();
        ConfirmLocationView confirmLocationView = presenter.view;
        // A null view skips the call. Once a view is present, the trip must already be set, or an
        // uninitialized-property error is thrown.
        if (confirmLocationView != null) {
            Trip trip = presenter.trip;
            if (trip != null) {
                confirmLocationView.showTripDetails(trip);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
