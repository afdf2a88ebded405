/*
 * Error callback that retries. Whatever Throwable arrives is ignored, and the presenter's
 * startTrip is called again with the trip and location captured at construction, so that trip's
 * status check is made afresh.
 */
package app.offers.accepted2;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class RetryStartTripConsumer<T> implements Consumer {
    public final Location $currentLocation;
    public final Trip $trip;
    public final AcceptedOffersPresenter2 $receiver;

    public RetryStartTripConsumer(AcceptedOffersPresenter2 acceptedOffersPresenter2, Trip trip, Location location) {
        this.$receiver = acceptedOffersPresenter2;
        this.$trip = trip;
        this.$currentLocation = location;
    }

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        this.$receiver.startTrip(this.$trip, this.$currentLocation);
    }
}
