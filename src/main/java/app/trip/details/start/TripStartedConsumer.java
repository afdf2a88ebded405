/*
 * Success handler for the trip refresh in TripStartPresenter. It ignores the refreshed trip and
 * tells the presenter's view to navigate to the active trip.
 */
package app.trip.details.start;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class TripStartedConsumer<T> implements io.reactivex.functions.Consumer<Trip> {
    public final TripStartPresenter presenter;

    public TripStartedConsumer(TripStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Trip trip) {
        this.presenter.value.navigateToActiveTrip();
    }
}
