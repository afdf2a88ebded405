/*
 * Side-effect consumer that logs an en-route-to-pickup analytics event for each emitted trip. It
 * changes no state and passes nothing on.
 */
package app.home;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;

public final class TripPresentationConsumer<T> implements Consumer<Trip> {
    public final HomeTripsInteractor interactor;

    public TripPresentationConsumer(HomeTripsInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(Trip it) {
        interactor.tripAnalyticsManager.logEnRouteToPickup(it);
    }
}
