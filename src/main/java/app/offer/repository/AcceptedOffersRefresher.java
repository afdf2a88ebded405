/*
 * Success consumer that reports a fetched list of accepted offers to analytics, tagging the event
 * with whether the load was a refresh.
 */
package app.offer.repository;

import java.util.List;

import app.analytics.events.OfferEventTracker;

import io.reactivex.functions.Consumer;

import anivia.tracker.core.AnalyticsEvent;

public final class AcceptedOffersRefresher implements Consumer {
    public final OfferRepository repository;
    public final boolean refreshing;

    @Override
    public void accept(Object o) {
        List offers = (List) o;
        OfferEventTracker analytics = repository.offerAnalyticsManager;
        AnalyticsEvent event = analytics.buildOffersResult("acceptedOffers", offers);
        // The flag is fixed per instance at construction, so each refresh mode needs its own
        // consumer.
        event.params.put("refreshing", refreshing);
        analytics.sendEvent(event);
    }

    public AcceptedOffersRefresher(OfferRepository repository, boolean refreshing) {
        this.repository = repository;
        this.refreshing = refreshing;
    }
}
