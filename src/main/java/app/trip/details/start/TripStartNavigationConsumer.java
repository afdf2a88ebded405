/*
 * Success handler for the enroute-to-pickup call. It ignores the returned trip and tells the
 * presenter's view to navigate to the active trip.
 */
package app.trip.details.start;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class TripStartNavigationConsumer<T> implements io.reactivex.functions.Consumer<Trip> {
    public final TripStartPresenter presenter;

    public TripStartNavigationConsumer(TripStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Trip it) {
        this.presenter.value.navigateToActiveTrip();
    }
}
