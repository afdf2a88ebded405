/*
 * Reports a successful offer rejection to analytics as a "rejectOffer" "success" event. The event
 * carries the offer captured at construction, turned into a map by the interactor's offer tracker.
 */
package app.offers.available;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.offer.RejectOfferResponse;

import app.analytics.events.OfferEventTracker;
import io.reactivex.functions.Consumer;

public final class RejectOfferSuccessConsumer<T> implements Consumer<RejectOfferResponse> {
    public final AvailableOffersInteractor interactor;
    public final AvailableOffer offer;

    public RejectOfferSuccessConsumer(AvailableOffersInteractor availableOffersInteractor, AvailableOffer availableOffer) {
        this.interactor = availableOffersInteractor;
        this.offer = availableOffer;
    }

    /**
     * The response is ignored, so nothing from the server's answer is reported. Only the stored
     * offer goes into the event.
     */
    @Override
    public final void accept(RejectOfferResponse rejectOfferResponse) {
        OfferEventTracker offerAnalyticsManager = interactor.offerAnalyticsManager;
        AvailableOffer availableOffer = this.offer;
        anivia.tracker.core.AnalyticsEvent buildEvent = offerAnalyticsManager.buildEvent2("rejectOffer", "success");
        buildEvent.putValue("offer", offerAnalyticsManager.offerToMap(availableOffer));
        offerAnalyticsManager.sendEvent(buildEvent);
    }
}
