/*
 * Reports a failed load of completed trips as an analytics error event in the completedOffers
 * category, adding the paging offset of the request that failed.
 */
package app.offer.repository;

import app.analytics.events.BaseAnalyticsEvents;
import anivia.tracker.core.AnalyticsEvent;
import io.reactivex.functions.Consumer;

/**
 * Completed offers error consumer
 */
public final class CompletedOffersErrorConsumer<T> implements Consumer {

    public final int offset;

    public final OfferRepository owner;

    public CompletedOffersErrorConsumer(OfferRepository offerRepository, int offset) {
        this.owner = offerRepository;
        this.offset = offset;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        BaseAnalyticsEvents analyticsManager = this.owner.offerAnalyticsManager;
        int offset = this.offset;
        AnalyticsEvent event = analyticsManager.buildErrorEvent2(error, "completedOffers", "Error on loading more completed trips");
        // Uses the same offSet key as CompletedOffersConsumer, so success and error events for a
        // page carry the offset under one parameter name.
        event.params.put("offSet", offset);
        analyticsManager.sendEvent(event);
    }
}
