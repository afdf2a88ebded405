package app.trip.flow;

import app.mobile.driver.analytics.TripAnalyticsManager;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

import t1.m.c.k;

/**
 * Logs the trip event with the NewTripActivity screen name, then refreshes the view. The emitted
 * trip itself is not stored here.
 */
public final class TripEventLogger<T> implements r1.b.a0.d {

    public final NewTripPresenter presenter;

    public TripEventLogger(NewTripPresenter newTripPresenter) {
        this.presenter = newTripPresenter;
    }

    @Override
    public void accept(Object obj) {
        Trip trip = (Trip) obj;
        TripAnalyticsManager tripAnalyticsManager = this.presenter.tripAnalyticsManager;
        k.d(trip, "it");
        TripAnalyticsManager.logTripEvent$default(tripAnalyticsManager, trip, "NewTripActivity", null, 4, null);
        this.presenter.updateView();
    }
}
