/*
 * Success consumer for a loaded trip. It sets the trip on the presenter first, then runs
 * bindTripData with the refresh flag that was fixed when this consumer was constructed.
 */
package app.trips.tripdetails.home;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.tripDetails.home.TripDetailsPresenter;

import io.reactivex.functions.Consumer;

public final class TripDetailsHomeLoadTripObserver implements Consumer<Trip> {
    public final TripDetailsPresenter presenter;
    public final boolean refresh;

    public TripDetailsHomeLoadTripObserver(TripDetailsPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void accept(Trip t) {
        presenter.setTrip(t);
        presenter.bindTripData(refresh);
    }
}
