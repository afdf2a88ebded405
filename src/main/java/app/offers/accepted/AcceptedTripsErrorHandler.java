/*
 * An RxJava error consumer that discards the throwable and calls the presenter's onTripSelected
 * again, with the trip and location captured at construction.
 */
package app.offers.accepted;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;

import io.reactivex.functions.Consumer;

public final class AcceptedTripsErrorHandler<T> implements Consumer<Throwable> {
    public final AcceptedOffersPresenter presenter;
    public final Trip trip;
    public final Location location;

    public AcceptedTripsErrorHandler(AcceptedOffersPresenter presenter, Trip trip, Location location) {
        this.presenter = presenter;
        this.trip = trip;
        this.location = location;
    }

    @Override
    public void accept(Throwable throwable) {
        this.presenter.onTripSelected(this.trip, this.location);
    }
}
