package app.home;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class TripLocationConsumer<T> implements r1.b.a0.d {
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
        t1.m.c.Intrinsics.d(trip, "it");
        Location location = this.$location;
        // A selected trip must already be set; without one this ends in a NullPointerException
        // from "throw null" rather than a fallback.
        Trip selectedTrip = homeTripsPresenter.selectedTrip;
        if (selectedTrip != null) {
            // Only the same trip id with an active status counts as started; a different trip, or
            // the same one not yet active, begins at the captured location.
            if (t1.m.c.Intrinsics.a(selectedTrip.getTripId(), trip.getTripId()) && trip.isStatusActive()) {
                homeTripsPresenter.onTripStarted();
            } else {
                homeTripsPresenter.beginTripAtLocation(location);
            }
        } else {
            t1.m.c.Intrinsics.k("selectedTrip");
            throw null;
        }
    }
}
