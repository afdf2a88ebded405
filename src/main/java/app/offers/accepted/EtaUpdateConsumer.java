/*
 * An RxJava success consumer for ETA requests that logs the received ETA response, with its trip,
 * to the repository's TripEventLogger.
 */
package app.offers.accepted;

import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class EtaUpdateConsumer<T> implements Consumer<EstimatedArrivalTime> {
    public final AcceptedTripsRepository repository;
    public final Trip trip;

    public EtaUpdateConsumer(AcceptedTripsRepository acceptedTripsRepository, Trip trip) {
        this.repository = acceptedTripsRepository;
        this.trip = trip;
    }

    @Override
    public void accept(EstimatedArrivalTime estimatedArrivalTime) {
        this.repository.tripAnalyticsManager.logEtaReceived(this.trip, estimatedArrivalTime.getEstimatedArrivalTimeResponse());
    }
}
