/*
 * Receives the current trip from the interactor and decides what happens to the trip being
 * started. If the ids match, that trip is already underway, so it navigates to the active trip and
 * logs this. Otherwise it calls startTrip with the stored trip and location.
 */
package app.trip.details.start;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TripAlreadyStartedConsumer<T> implements io.reactivex.functions.Consumer<Trip> {
    public final Location $location;
    public final TripStartPresenter presenter;
    public final Trip trip;

    public TripAlreadyStartedConsumer(TripStartPresenter tripStartPresenter, Trip trip, Location location) {
        this.presenter = tripStartPresenter;
        this.trip = trip;
        this.$location = location;
    }

    @Override
    public final void accept(Trip it) {
        TripStartPresenter tripStartPresenter = this.presenter;
        Trip trip = this.trip;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Location location = this.$location;
        String tagName;
        // Uses areEqual, so two null trip ids also count as a match and lead to navigation.
        if (Intrinsics.areEqual(trip.getTripId(), it.getTripId())) {
            tripStartPresenter.value.navigateToActiveTrip();
            tagName = AppUtilsKt.getTagName(tripStartPresenter);
            Helpers.logTripDetails(trip, Helpers.createBuilderFrom("Trip with tripId: "), " has been started. Navigating to trip flow", tagName);
            return;
        }
        tripStartPresenter.startTrip(trip, location);
    }
}
