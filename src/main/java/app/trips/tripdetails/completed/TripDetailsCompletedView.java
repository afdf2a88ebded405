/*
 * Screen contract for a completed trip: it receives the offer with its driver, and the ordered
 * list of stop items.
 */
package app.trips.tripdetails.completed;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;

import java.util.List;

public interface TripDetailsCompletedView {

    void showItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> orderIdList);

    void showOfferForDriver(Offer offer, Driver driver);

}
