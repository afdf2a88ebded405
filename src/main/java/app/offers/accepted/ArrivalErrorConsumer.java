/*
 * When the preceding step fails, starts the stored trip at the stored location through the
 * presenter's static startTrip. A failure therefore still leads to the trip being started.
 */
package app.offers.accepted;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;
import io.reactivex.functions.Consumer;

public final class ArrivalErrorConsumer<T> implements Consumer<Throwable> {
    public final AcceptedOffersPresenter presenter;
    public final Trip trip;
    public final Location location;

    public ArrivalErrorConsumer(AcceptedOffersPresenter acceptedOffersPresenter, Trip trip2, Location location2) {
        presenter = acceptedOffersPresenter;
        trip = trip2;
        location = location2;
    }

    @Override
    public void accept(Throwable throwable) {
        // The throwable is neither logged nor inspected, and every error takes this same path.
        AcceptedOffersPresenter.startTrip(presenter, trip, location);
    }
}
