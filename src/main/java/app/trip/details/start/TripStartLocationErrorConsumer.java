/*
 * When fetching the current trip fails, this still starts the stored trip at the stored location,
 * so the start is not blocked. The error itself is neither logged nor shown.
 */
package app.trip.details.start;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class TripStartLocationErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final Location $location;
    public final TripStartPresenter presenter;
    public final Trip trip;

    public TripStartLocationErrorConsumer(TripStartPresenter tripStartPresenter, Trip trip, Location location) {
        this.presenter = tripStartPresenter;
        this.trip = trip;
        this.$location = location;
    }

    @Override
    public final void accept(Throwable it) {
        this.presenter.startTrip(this.trip, this.$location);
    }
}
