/*
 * Decides from an arrival estimate whether the trip may start now. A transit status of "TOO_EARLY"
 * keeps the driver on the details screen: the estimate is shown on the presenter's view, followed
 * by the empty state. Any other status calls BaseTripDetailsPresenter.startTrip with the stored
 * Location.
 */
package app.features.trips.tripdetails;

import android.location.Location;

import app.trips.tripdetails.home.TripDetailsHomeView;

import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse;
import com.miroro.sparkdriver.features.trips.tripDetails.BaseTripDetailsPresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EstimatedArrivalTimeConsumer<T> implements Consumer {
    public final BaseTripDetailsPresenter $presenter;
    public final Location $trip;

    public EstimatedArrivalTimeConsumer(BaseTripDetailsPresenter baseTripDetailsPresenter, Location location) {
        this.$presenter = baseTripDetailsPresenter;
        this.$trip = location;
    }

    @Override
    public final void accept(Object o) {
        EstimatedArrivalTimeResponse estimatedArrivalTimeResponse = ((EstimatedArrivalTime) o).getEstimatedArrivalTimeResponse();
        // areEqual tolerates null, so a missing status counts as not too early and leads to
        // startTrip.
        if (Intrinsics.areEqual(estimatedArrivalTimeResponse.getTransitStatus(), "TOO_EARLY")) {
            TripDetailsHomeView tripDetailsHomeView = (TripDetailsHomeView) this.$presenter.view;
            if (tripDetailsHomeView != null) {
                tripDetailsHomeView.showEstimatedArrival(estimatedArrivalTimeResponse, this.$presenter.getTrip());
            }
            // The presenter's view is read again before the second call, and each call is skipped
            // while no view is attached.
            tripDetailsHomeView = (TripDetailsHomeView) this.$presenter.view;
            if (tripDetailsHomeView != null) {
                tripDetailsHomeView.showEmptyState();
            }
            return;
        }
        BaseTripDetailsPresenter.startTrip(this.$presenter, this.$trip);
    }
}
