/*
 * Success handler that ignores the emitted trip and only tells the presenter's view that the trip
 * return is complete; a value that is not a Trip still fails the cast.
 */
package app.trip.returnflow;

import com.miroro.sparkdriver.data.model.trip.Trip;
import io.reactivex.functions.Consumer;

public final class TripLoadedConsumer<T> implements Consumer {
    public final ReturnTripPresenter presenter;

    public TripLoadedConsumer(ReturnTripPresenter returnTripPresenter) {
        this.presenter = returnTripPresenter;
    }

    @Override
    public void accept(Object o) {
        Trip trip = (Trip) o;
        this.presenter.value.onTripReturnComplete();
    }
}
