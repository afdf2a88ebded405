/*
 * Logs that an arrival estimate was received for the trip given at construction, passing the
 * response held inside the EstimatedArrivalTime value to the interactor's event logger.
 */
package app.features.trips.tripdetails;

import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class EstimatedArrivalConsumer<T> implements Consumer {
    public final TripActionsInteractor $presenter;
    public final Trip $trip;

    public EstimatedArrivalConsumer(TripActionsInteractor tripActionsInteractor, Trip trip) {
        this.$presenter = tripActionsInteractor;
        this.$trip = trip;
    }

    @Override
    public final void accept(Object o) {
        // A value of any other type throws ClassCastException here.
        EstimatedArrivalTime estimatedArrivalTime = (EstimatedArrivalTime) o;
        this.$presenter.tripAnalyticsManager.logEtaReceived(this.$trip, estimatedArrivalTime.getEstimatedArrivalTimeResponse());
    }
}
