package q.a.a.a.c.e.available;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import java.util.List;

import app.home.ProgressView;
import app.trip.actions.ReturnTaskListener;

/**
 * Screen contract for an available offer: offer details, countdown, expiry, and the results and
 * errors of accepting and rejecting it, on top of progress and return-task callbacks.
 */
public interface AvailableTripView extends ProgressView, ReturnTaskListener {
    void showOfferRejected();

    void bindActionButtons();

    void onOfferExpired();

    void showAcceptError();

    void showOfferAccepted();

    void showOfferTaken();

    void showItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showRejectError();

    void finishWithOffer(AvailableOffer availableOffer);

    void showOfferWithDriver(AvailableOffer availableOffer, Driver driver);

    void updateCountdown(long counter);
}
