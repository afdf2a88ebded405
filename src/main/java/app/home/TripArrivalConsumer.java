/*
 * Success consumer for a trip stream. It tells the presenter the trip has started and does not
 * inspect the emitted trip.
 */
package app.home;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class TripArrivalConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomeTripsPresenter presenter;

    public TripArrivalConsumer(HomeTripsPresenter homeTripsPresenter) {
        this.presenter = homeTripsPresenter;
    }

    @Override
    public final void accept(Object o) {
        Trip trip = (Trip) o;
        this.presenter.onTripStarted();
    }
}
