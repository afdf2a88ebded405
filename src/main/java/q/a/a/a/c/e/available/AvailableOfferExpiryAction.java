/*
 * RxJava action that, when it runs and the presenter's offer is still available, tells the view
 * the offer has expired and logs the trip ID.
 */
package q.a.a.a.c.e.available;

import com.miroro.sparkdriver.features.trips.tripDetails.available.TripDetailsAvailablePresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Action;

public final class AvailableOfferExpiryAction implements Action {
    public final TripDetailsAvailablePresenter presenter;

    public AvailableOfferExpiryAction(TripDetailsAvailablePresenter tripDetailsAvailablePresenter) {
        this.presenter = tripDetailsAvailablePresenter;
    }

    @Override
    public final void run() {
        // When the offer is no longer available, neither the view nor the log is touched.
        if (this.presenter.getAvailableOffer().isAvailable()) {
            AvailableTripView view = this.presenter.view;
            // The info log below is still written when the view is null.
            if (view != null) {
                view.onOfferExpired();
            }
            // new StringBuilder starts a StringBuilder with the given text
            AppUtilsKt.logInfo("TripDetailsAvailablePresenter",
                    new StringBuilder("Offer:").append(this.presenter.getAvailableOffer().getTrip().getTripId()).append(" has expired").toString());
        }
    }
}
