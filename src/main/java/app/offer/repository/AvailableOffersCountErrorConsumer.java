/*
 * Turns a failure to fetch the available offer count into an analytics error event in the
 * incomingOffers category, with a fixed message, sent through the owning repository's analytics
 * manager.
 */
package app.offer.repository;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Consumer;

/**
 * Available offers count error consumer
 */
public final class AvailableOffersCountErrorConsumer<T> implements Consumer {

    public final OfferRepository owner;

    public AvailableOffersCountErrorConsumer(OfferRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        BaseAnalyticsEvents analyticsManager = this.owner.offerAnalyticsManager;
        analyticsManager.sendEvent(analyticsManager.buildErrorEvent2(error, "incomingOffers", "Error on getting available offer count"));
    }
}
