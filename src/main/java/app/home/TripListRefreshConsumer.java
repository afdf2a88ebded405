/*
 * Tells the presenter that a trip has started each time a trip is emitted. The trip value itself
 * is ignored, and TripsRefreshConsumer does the same.
 */
package app.home;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

import io.reactivex.functions.Consumer;

public final class TripListRefreshConsumer<T> implements Consumer<Trip> {
    public final HomeTripsPresenter presenter;

    public TripListRefreshConsumer(HomeTripsPresenter homeTripsPresenter) {
        this.presenter = homeTripsPresenter;
    }

    @Override
    public final void accept(Trip it) {
        this.presenter.onTripStarted();
    }
}
