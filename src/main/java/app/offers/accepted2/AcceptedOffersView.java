/*
 * Screen contract the presenter and its callbacks drive: the loading indicator, the offer count,
 * the grouped list, the empty state, one offer's details or its removal, and the starting-trip
 * state.
 */
package app.offers.accepted2;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;

import java.util.List;

import kotlin.Pair;

public interface AcceptedOffersView {
    void hideLoading();

    /**
     * The presenter passes null after a load error and the total number of offers otherwise.
     */
    void setOfferCount(Integer num);

    void showAcceptedOffer(Pair<? extends Offer, Integer> pair, Driver driver);

    void showEmptyState();

    void showLoading();

    void showOfferRemoved(Pair<? extends Offer, Integer> pair);

    void showOffers(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showStartingTrip();
}
