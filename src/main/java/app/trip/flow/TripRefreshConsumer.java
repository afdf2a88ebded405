/*
 * Stores each emitted trip as the presenter's current trip and syncs router state. When the trip
 * id matches the captured id, ignoring case, it shows the trip's id, display id, start time and
 * end time on the view.
 */
package app.trip.flow;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class TripRefreshConsumer<T> implements io.reactivex.functions.Consumer {

    public final NewTripPresenter presenter;

    public final String tripId;

    public TripRefreshConsumer(NewTripPresenter newTripPresenter, String tripId) {
        this.presenter = newTripPresenter;
        this.tripId = tripId;
    }

    @Override
    public void accept(Object obj) {
        Trip trip = (Trip) obj;
        NewTripPresenter newTripPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(trip, "it");
        // Stored before the id check, so a trip with a different id still becomes current.
        newTripPresenter.setCurrentTrip(trip);
        this.presenter.syncRouterState();
        String tripId = trip.getTripId();
        // For example, a captured "ab12" matches a trip id of "AB12"; on a mismatch nothing is
        // shown.
        if (kotlin.text.StringsKt.equals(this.tripId, tripId, true)) {
            NewTripView newTripView = this.presenter.view;
            if (newTripView != null) {
                String displayTripId = trip.getDisplayTripId();
                Long tripStartDateTime = trip.getTripStartDateTime();
                // A null start time throws here, before the view is called, because it must be
                // unboxed to a long.
                Intrinsics.checkNotNullExpressionValue(tripStartDateTime, "it.tripStartDateTime");
                newTripView.showTripDetails(tripId, displayTripId, tripStartDateTime.longValue(), trip.getTripEndDateTime());
            }
        }
    }
}
