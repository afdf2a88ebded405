package app.offers;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.trip.Trip;

/**
 * Callbacks the offers screen gets for the results and errors of accepting and rejecting an
 * offer, and for rows whose offer expired.
 */
public interface OffersListener {
    void onOfferExpired(AvailableOffer offer);
    void onOfferTaken(AvailableOffer offer);
    void onOfferRejected();
    void showAcceptError(int messageId);
    void showRejectError(int messageId);
    void showOfferAccepted(Trip trip);
    void markOfferExpired(int position);
}
