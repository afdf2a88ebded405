/*
 * Screen contract that the offer-accept consumers call back into. It adds to ProgressView the
 * hooks for accept results, offer and driver data, and a flexible-adapter item list, plus closing
 * the screen with a chosen offer.
 */
package app.trip.details.offer.accept;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.offer.Offer;

import java.util.List;

import app.home.ProgressView;

public interface AvailableOfferView extends ProgressView {
    void showAcceptError();

    void showOfferAccepted();

    /**
     * Accepts any AbstractFlexibleItem subtype, so stop rows and other item kinds can share one
     * list.
     */
    void showTaskList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> taskList);

    void showOfferDetails(Offer offer, Driver driver);

    void bindClaimButton();

    void finishWithOffer(AvailableOffer availableOffer);
}
