/*
 * Success callback that moves the accepted-trip screen into the trip flow when a trip arrives. It
 * does not inspect the trip's contents.
 */
package tripdetails.accepted;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateToTripHandler extends Lambda<Unit> implements Function1<Trip, Unit> {
    public final TripDetailsAcceptedPresenter presenter;

    public NavigateToTripHandler(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        super(1);
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Trip trip) {
        invoke2(trip);
        return Unit.INSTANCE;
    }

    public final void invoke2(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "it");
        // The presenter's view is null while no screen is attached, and in that case the
        // navigation is dropped rather than kept for later.
        TripDetailsAcceptedView view = this.presenter.view;
        if (view != null) {
            view.navigateToTripFlow();
        }
    }
}
