package app.features.trips.tripdetails;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.tripDetails.BaseTripDetailsPresenter;

import app.trips.tripdetails.home.TripDetailsHomeView;

import io.reactivex.functions.Consumer;

/**
 * Opens the trip flow once the already started trip is the current trip again, if a view is
 * attached. The trip value is not read.
 */
public final class TripUpdatedConsumer<T> implements Consumer {
    public final BaseTripDetailsPresenter $presenter;

    public TripUpdatedConsumer(BaseTripDetailsPresenter baseTripDetailsPresenter) {
        this.$presenter = baseTripDetailsPresenter;
    }

    @Override
    public final void accept(Object o) {
        Trip trip = (Trip) o;
        TripDetailsHomeView tripDetailsHomeView = (TripDetailsHomeView) this.$presenter.view;
        if (tripDetailsHomeView != null) {
            tripDetailsHomeView.navigateToTripFlow();
        }
    }
}
