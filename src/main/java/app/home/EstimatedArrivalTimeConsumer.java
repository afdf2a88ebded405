/*
 * Decides what to do with an estimated-arrival-time result for the trip the presenter has
 * selected. A TOO_EARLY transit status shows the estimate on the view and hides the progress
 * indicator instead of starting the trip. Any other status starts the selected trip at the
 * location captured when this consumer was built.
 */
package app.home;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class EstimatedArrivalTimeConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomeTripsPresenter presenter;
    public final Location $location;

    public EstimatedArrivalTimeConsumer(HomeTripsPresenter homeTripsPresenter, Location location) {
        this.presenter = homeTripsPresenter;
        this.$location = location;
    }

    @Override
    public final void accept(Object o) {
        EstimatedArrivalTimeResponse estimatedArrivalTimeResponse = ((EstimatedArrivalTime) o).getEstimatedArrivalTimeResponse();
        // The status is compared as a string with a null-safe check, so null or any value other
        // than exactly TOO_EARLY takes the start branch.
        boolean tooEarly = kotlin.jvm.internal.Intrinsics.areEqual(estimatedArrivalTimeResponse.getTransitStatus(), "TOO_EARLY");
        if (tooEarly) {
            HomeTripsPresenter homeTripsPresenter = this.presenter;
            HomeTripsView homeTripsView = homeTripsPresenter.view;
            // With no attached view the estimate is skipped, and selectedTrip is not checked at
            // all.
            if (homeTripsView != null) {
                Trip selectedTrip = homeTripsPresenter.selectedTrip;
                if (selectedTrip != null) {
                    homeTripsView.showEstimatedArrival(estimatedArrivalTimeResponse, selectedTrip);
                } else {
                    // An unset selectedTrip throws instead of falling back, so the estimate is
                    // never shown without a trip.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectedTrip");
                    throw null;
                }
            }
            // Progress is hidden only in the too-early branch; the start branch leaves the
            // indicator as it is.
            ProgressView progressView = this.presenter.view;
            if (progressView != null) {
                progressView.hideProgress();
            }
        } else if (!tooEarly) {
            HomeTripsPresenter.startSelectedTrip(this.presenter, this.$location);
        }
    }
}
