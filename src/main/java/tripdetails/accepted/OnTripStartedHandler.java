/*
 * Callback run with the trip returned once a trip has started. It sends the accepted-trip screen
 * into the trip flow and ignores the trip's contents.
 */
package tripdetails.accepted;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnTripStartedHandler extends Lambda<Unit> implements Function1<Trip, Unit> {
    public final TripDetailsAcceptedPresenter presenter;

    public OnTripStartedHandler(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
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
        // With no view attached, the navigation is skipped.
        TripDetailsAcceptedView view = this.presenter.view;
        if (view != null) {
            view.navigateToTripFlow();
        }
    }
}
