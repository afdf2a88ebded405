/*
 * Sends an analytics event describing a loaded page of completed offers, built from the received
 * list and tagged with the offset that page was requested at.
 */
package app.offer.repository;

import app.analytics.events.OfferEventTracker;
import anivia.tracker.core.AnalyticsEvent;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Completed offers consumer
 */
public final class CompletedOffersConsumer<T> implements Consumer {

    /**
     * Paging offset given at construction; it is written as the offSet parameter of every event
     * this consumer sends.
     */
    public final int offset;

    public final OfferRepository owner;

    public CompletedOffersConsumer(OfferRepository offerRepository, int offset) {
        this.owner = offerRepository;
        this.offset = offset;
    }

    @Override
    public final void accept(Object o) {
        List it = (List) o;
        OfferEventTracker analyticsManager = this.owner.offerAnalyticsManager;
        int offset = this.offset;
        AnalyticsEvent event = analyticsManager.buildOffersResult("completedOffers", it);
        event.params.put("offSet", offset);
        analyticsManager.sendEvent(event);
    }
}
