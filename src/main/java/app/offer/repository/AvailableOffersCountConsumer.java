/*
 * Sends one analytics event for each available-offers count it receives, built and sent through
 * the owning repository's analytics manager.
 */
package app.offer.repository;

import app.analytics.events.BaseAnalyticsEvents;
import anivia.tracker.core.AnalyticsEvent;
import com.miroro.sparkdriver.data.model.offer.AvailableOffersCount;
import io.reactivex.functions.Consumer;

/**
 * Available offers count consumer
 */
public final class AvailableOffersCountConsumer<T> implements Consumer {

    public final OfferRepository owner;

    public AvailableOffersCountConsumer(OfferRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        AvailableOffersCount it = (AvailableOffersCount) o;
        BaseAnalyticsEvents analyticsManager = this.owner.offerAnalyticsManager;
        AnalyticsEvent event = analyticsManager.buildEvent2("incomingOffers", "getAvailableOffersNotification");
        int offersToAccept = it.getAvailableOffersToAccept();
        // The event is built first and the count of offers still open to accept is then added
        // under offersToAccept, so the sent event carries it; for example a count of 3 is sent as
        // offersToAccept=3.
        event.params.put("offersToAccept", offersToAccept);
        analyticsManager.sendEvent(event);
    }
}
