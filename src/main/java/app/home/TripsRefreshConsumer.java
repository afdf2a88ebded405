/*
 * Calls the presenter's trip-started hook for each emitted trip and ignores the trip value; its
 * body matches TripListRefreshConsumer.
 */
package app.home;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

import io.reactivex.functions.Consumer;

public final class TripsRefreshConsumer<T> implements Consumer<Trip> {
    public final HomeTripsPresenter presenter;

    public TripsRefreshConsumer(HomeTripsPresenter homeTripsPresenter) {
        this.presenter = homeTripsPresenter;
    }

    @Override
    public final void accept(Trip it) {
        this.presenter.onTripStarted();
    }
}
