/*
 * Contract that the available-offers presenter and its consumers drive: list items, loading and
 * refresh state, the offer count, result messages, and opening or accepting an offer passed as an
 * Integer/offer pair.
 */
package app.associate.offers.available;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import java.util.List;

import kotlin.Pair;

public interface AvailableOffersView {
    void showExpressDeliverySheet();

    void hideLoading();

    io.reactivex.subjects.Subject<Integer> observeCount();

    void openOffer(Pair<Integer, AvailableOffer> offer, Driver driver);

    void setRefreshing(boolean refreshing);

    void showOfferExpired();

    void showDriver(Driver driver);

    void showOfferTaken();

    /**
     * Takes FlexibleAdapter items, so the list it receives is already built.
     */
    void showItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showOfferAccepted();

    void acceptOffer(Pair<Integer, AvailableOffer> offer);

    void showAcceptError(int messageId);

    void hideOffers();

    /**
     * The boxed Integer lets callers pass null as well as a number.
     */
    void updateCount(Integer count);
}
