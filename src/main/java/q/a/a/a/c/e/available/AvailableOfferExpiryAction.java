package q.a.a.a.c.e.available;

import com.miroro.sparkdriver.features.trips.tripDetails.available.TripDetailsAvailablePresenter;

import app.util.AppUtilsKt;

import r1.b.a0.a;

public final class AvailableOfferExpiryAction implements a {
    public final TripDetailsAvailablePresenter presenter;

    public AvailableOfferExpiryAction(TripDetailsAvailablePresenter tripDetailsAvailablePresenter) {
        this.presenter = tripDetailsAvailablePresenter;
    }

    @Override
    public final void run() {
        // Only an offer still marked available is reported as expired. Any other offer gets no
        // view call and no log entry.
        if (this.presenter.getAvailableOffer().isAvailable()) {
            AvailableTripView view = this.presenter.view;
            if (view != null) {
                view.onOfferExpired();
            }
            // q.c.a.a.a.J starts a StringBuilder with the given text
            AppUtilsKt.logInfo("TripDetailsAvailablePresenter",
                    q.c.a.a.a.J("Offer:").append(this.presenter.getAvailableOffer().getTrip().getTripId()).append(" has expired").toString());
        }
    }
}
