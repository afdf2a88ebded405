/*
 * RxJava mapping function that turns each emitted Trip into the result of the presenter
 * interactor's fetchTaskForTrip, called with that trip and a Location fixed when the mapper is
 * built.
 */
package app.trip.pickup;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;
import io.reactivex.functions.Function;

public final class TripLocationMapper<T, R> implements Function {
    public final OrdersToPickupPresenter presenter;
    public final Location location;

    @Override
    public Object apply(Object obj) {
        Trip trip = (Trip) obj;
        // The same location is reused for every trip this mapper handles.
        return this.presenter.interactor.fetchTaskForTrip(trip, this.location);
    }

    public TripLocationMapper(OrdersToPickupPresenter ordersToPickupPresenter, Location location) {
        this.presenter = ordersToPickupPresenter;
        this.location = location;
    }
}
