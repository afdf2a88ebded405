/*
 * The contract the accepted-offers screen implements for its presenter: loading and empty states,
 * list updates, tab selection, offer and trip details, ETA display, reject dialog and starting a
 * new trip. getOfferSelections returns an RxJava Subject, which can both emit and receive Integer
 * values.
 */
package app.offers.accepted;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import app.home.ProgressView;

public interface AcceptedOffersView extends ProgressView {
    void clearOffers();

    io.reactivex.subjects.Subject<Integer> getOfferSelections();

    void hideLoading();

    void scrollToPosition(int i);

    void setSelectedTab(Integer offersCount);

    void showEstimatedArrival(EstimatedArrivalTimeResponse estimatedArrivalTimeResponse, Trip trip);

    void showLoading();

    void showOffer(Offer offer);

    /**
     * canStartTrip and the driver go along with the offer and its list position, so the detail
     * screen can decide what it allows.
     */
    void showOfferDetail(ObjectAndPosition<Offer> objectAndPosition, boolean canStartTrip, Driver driver);

    void showOffersEmpty();

    void showRefreshed();

    void showRejectDialog(RejectActionType rejectActionType);

    void showTripDetails(ObjectAndPosition<Trip> objectAndPosition);

    /**
     * Takes FlexibleAdapter items, so the presenter supplies ready-built rows rather than raw
     * offers.
     */
    void updateItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void startNewTrip();
}
