/*
 * Error handler paired with the ETA success handler. A failed estimated-arrival request is logged
 * as a trip error for the captured trip with a fixed message, and the error is not rethrown.
 */
package app.home;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;

public final class EtaErrorConsumer<T> implements Consumer<Throwable> {
    public final Trip trip;
    public final HomeTripsInteractor interactor;

    public EtaErrorConsumer(HomeTripsInteractor interactor, Trip trip) {
        this.interactor = interactor;
        this.trip = trip;
    }

    @Override
    public final void accept(Throwable it) {
        TripEventLogger tripAnalyticsManager = this.interactor.tripAnalyticsManager;
        tripAnalyticsManager.logTripError(this.trip, it, "Error on get Eta");
    }
}
