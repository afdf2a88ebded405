/*
 * Success handler for an estimated-arrival request. It records the received estimate against the
 * trip it was built with, through the interactor's trip analytics logger, and passes nothing
 * downstream.
 */
package app.home;

import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class EtaConsumer<T> implements Consumer<EstimatedArrivalTime> {
    public final Trip trip;
    public final HomeTripsInteractor interactor;

    public EtaConsumer(HomeTripsInteractor interactor, Trip trip) {
        this.interactor = interactor;
        this.trip = trip;
    }

    @Override
    public final void accept(EstimatedArrivalTime estimatedArrivalTime) {
        this.interactor.tripAnalyticsManager.logEtaReceived(this.trip, estimatedArrivalTime
                .getEstimatedArrivalTimeResponse());

    }
}
