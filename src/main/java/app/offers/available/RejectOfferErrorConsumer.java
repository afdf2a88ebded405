/*
 * Reports a failed offer rejection to analytics. It builds an error event for "rejectOffer" with a
 * fixed message, attaches the offer as a map and sends it through the interactor's offer tracker.
 */
package app.offers.available;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import app.analytics.events.OfferEventTracker;
import io.reactivex.functions.Consumer;

public final class RejectOfferErrorConsumer<T> implements Consumer<Throwable> {
    public final AvailableOffersInteractor interactor;
    public final AvailableOffer offer;

    public RejectOfferErrorConsumer(AvailableOffersInteractor availableOffersInteractor, AvailableOffer availableOffer) {
        this.interactor = availableOffersInteractor;
        this.offer = availableOffer;
    }

    @Override
    public final void accept(Throwable throwable) {
        OfferEventTracker offerAnalyticsManager = interactor.offerAnalyticsManager;
        AvailableOffer availableOffer = this.offer;
        // The throwable goes into the event and is neither rethrown nor logged elsewhere.
        anivia.tracker.core.AnalyticsEvent buildErrorEvent = offerAnalyticsManager.buildErrorEvent2(throwable, "rejectOffer", "Error on reject offer.");
        buildErrorEvent.putValue("offer", offerAnalyticsManager.offerToMap(availableOffer));
        offerAnalyticsManager.sendEvent(buildErrorEvent);
    }
}
