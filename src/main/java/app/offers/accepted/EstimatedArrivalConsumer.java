/*
 * Decides from an arrival estimate whether the stored trip starts now. A transit status of
 * "TOO_EARLY" makes the view show the estimate for that trip. Any other status starts the trip at
 * the stored location through the presenter.
 */
package app.offers.accepted;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;
import io.reactivex.functions.Consumer;

public final class EstimatedArrivalConsumer<T> implements Consumer<EstimatedArrivalTime> {
    public final AcceptedOffersPresenter presenter;
    public final Trip trip;
    public final Location location;

    public EstimatedArrivalConsumer(AcceptedOffersPresenter acceptedOffersPresenter, Trip trip2, Location location2) {
        presenter = acceptedOffersPresenter;
        trip = trip2;
        location = location2;
    }

    @Override
    public final void accept(EstimatedArrivalTime estimatedArrivalTime) {
        EstimatedArrivalTimeResponse estimatedArrivalTimeResponse = estimatedArrivalTime.getEstimatedArrivalTimeResponse();
        String transitStatus = estimatedArrivalTimeResponse.getTransitStatus();
        // The branch is taken only when both the hash comparison and equals hold, and equals
        // decides the match. A null status throws here.
        if (transitStatus.hashCode() == -1375399816 && transitStatus.equals("TOO_EARLY")) {
            AcceptedOffersView acceptedOffersView = presenter.view;
            // With "TOO_EARLY" and no view attached, nothing happens and the trip is not started.
            if (acceptedOffersView != null) {
                acceptedOffersView.showEstimatedArrival(estimatedArrivalTimeResponse, trip);
            }
        } else {
            // This branch runs even with no view attached, because startTrip goes through the
            // presenter rather than the view.
            AcceptedOffersPresenter.startTrip(presenter, trip, location);
        }
    }
}
