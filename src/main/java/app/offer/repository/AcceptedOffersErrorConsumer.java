/*
 * Reports a failed accepted-offers load as an analytics error event in the acceptedOffers
 * category, choosing the message by whether the load was a refresh; the owning repository is held
 * only to reach its analytics manager.
 */
package app.offer.repository;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Consumer;

/**
 * Accepted offers error consumer
 */
public final class AcceptedOffersErrorConsumer<T> implements Consumer {

    public final OfferRepository owner;
    /**
     * Picks the message text: true gives the refreshing message, false the getting message.
     */
    public final boolean refreshing;

    public AcceptedOffersErrorConsumer(OfferRepository owner, boolean refreshing) {
        this.owner = owner;
        this.refreshing = refreshing;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        BaseAnalyticsEvents analyticsManager = this.owner.offerAnalyticsManager;
        analyticsManager.sendEvent(analyticsManager.buildErrorEvent2(error, "acceptedOffers", this.refreshing ? "Error on refreshing accepted offers" : "Error on getting accepted offers:"));
    }
}
