/*
 * View contract for an accepted trip screen. On top of the progress and home-view callbacks, it
 * adds calls that show the offer, the driver and pickup status, and that set the selected index.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;

import app.home.ProgressView;
import app.trips.tripdetails.home.TripDetailsHomeView;

public interface TripDetailsAcceptedView extends ProgressView, TripDetailsHomeView {
    void hideLoading();

    void showDriverForTrip(Driver driver, Trip trip, boolean canCancelTrip);

    void showLoading();

    void showMessage(String tripId);

    void showOfferAndDriver(Offer offer, Driver driver);

    void showOfferDetails(Offer offer);

    void showPickupStatus(int position, TripPickReadyStatus tripPickReadyStatus);

    /**
     * Called by AcceptedSelectedIndexConsumer with a new index and by
     * AcceptedItemClickFailureConsumer with the presenter's stored position.
     */
    void updateSelectedIndex(int selectedPosition);
}
