/*
 * Decides what to do once a trip's current state has been fetched. If it is the presenter's
 * selected trip and already active, the presenter treats the trip as started. Otherwise the
 * presenter begins the trip at the location captured at construction.
 */
package app.home;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class TripLocationConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomeTripsPresenter presenter;
    public final Location $location;

    public TripLocationConsumer(HomeTripsPresenter homeTripsPresenter, Location location) {
        this.presenter = homeTripsPresenter;
        this.$location = location;
    }

    @Override
    public final void accept(Object o) {
        Trip trip = (Trip) o;
        HomeTripsPresenter homeTripsPresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trip, "it");
        Location location = this.$location;
        Trip selectedTrip = homeTripsPresenter.selectedTrip;
        if (selectedTrip != null) {
            // Both conditions must hold. A matching id on an inactive trip, or an active trip with
            // another id, falls through to beginTripAtLocation.
            if (kotlin.jvm.internal.Intrinsics.areEqual(selectedTrip.getTripId(), trip.getTripId()) && trip.isStatusActive()) {
                homeTripsPresenter.onTripStarted();
            } else {
                homeTripsPresenter.beginTripAtLocation(location);
            }
        } else {
            // An unset selectedTrip throws, so neither presenter call is made.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectedTrip");
            throw null;
        }
    }
}
