package app.offers;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.trip.Trip;

/**
 * Callbacks the offers screens raise for offer decisions, retries, sorting, tab switches, trip
 * starts and error messages.
 */
public interface OffersListener {
    void onOfferExpired(AvailableOffer offer);
    void onOfferTaken(AvailableOffer offer);
    void onRetry();
    void onSortChanged(int itemId);
    void onTabChanged(int position);
    void onTripStarted(Trip trip);
    void showErrorMessage(int messageId);
}
