/*
 * Screen contract that the accepted-trip presenter drives. Beyond the members from ProgressView
 * and ReturnTaskListener, it covers trip-flow navigation, showing an offer, a driver, a trip or a
 * list of items, and the empty, not-found and load-failure states.
 */
package tripdetails.accepted;

import app.home.ProgressView;
import app.trip.actions.ReturnTaskListener;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

public interface TripDetailsAcceptedView extends ProgressView, ReturnTaskListener {
    void navigateToTripFlow();

    void showDriverAndTrip(Driver driver, Trip trip);

    void showEmptyState();

    void showItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showLoadFailure();

    void showOffer(Offer offer);

    void showOfferForDriver(Offer offer, Driver driver);

    void showTripNotFound();
}
