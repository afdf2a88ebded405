/*
 * Contract the available-offers presenter drives. It covers screen states (no offers, load error,
 * go-online prompt, express delivery sheet), the offer list as FlexibleAdapter items, per-position
 * accept and reject, offer details with the driver, and a tab count. Offer listening and progress
 * display come from OffersListener and ProgressView.
 */
package app.offers.available;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import java.util.List;

import app.home.ProgressView;
import app.offers.OffersListener;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import io.reactivex.subjects.Subject;

public interface AvailableOffersView extends OffersListener, ProgressView {
    /**
     * A Subject, so page changes can be both pushed into it and observed from it.
     */
    Subject<Integer> getPageChanges();

    void showNoOffersMessage();

    void showLoadError();

    void showDriver(Driver driver);

    void showExpressDeliverySheet();

    void showGoOnlinePrompt();

    void hideOffers();

    void showOfferDetails(ObjectAndPosition<AvailableOffer> objectAndPosition, Driver driver);

    void showOffers(List<? extends AbstractFlexibleItem<?>> list);

    void acceptOfferAt(int position);

    void rejectOfferAt(int position);

    void showTabCount(Integer count);
}
