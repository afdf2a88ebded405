/*
 * Filters a list of available offers down to those whose trip has both a display shift start and
 * an offer price. Each dropped offer is reported once as a badOfferResponse event in the
 * incomingOffers category. Kept offers stay in input order and go into a new list; the input list
 * is only read.
 */
package app.offer.repository;

import app.analytics.events.OfferEventTracker;
import anivia.tracker.core.AnalyticsEvent;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.trip.Trip;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the offers whose trip can be shown to the driver and reports the others.
 */
public final class OfferFilter<T, R> implements Function {

    public final OfferRepository owner;

    public OfferFilter(OfferRepository offerRepository) {
        this.owner = offerRepository;
    }

    @Override
    public final Object apply(Object o) {
        Iterable it = (List) o;
        // The list and the owning repository's analytics manager are checked for null before any
        // offer is looked at, so a null either way throws at once.
        Intrinsics.checkNotNullParameter(it, "it");
        OfferEventTracker analyticsManager = this.owner.offerAnalyticsManager;
        Intrinsics.checkNotNullParameter(it, "$this$filterOffer");
        Intrinsics.checkNotNullParameter(analyticsManager, "offerAnalyticsManager");
        ArrayList destination = new ArrayList<>();
        for (Object element : it) {
            AvailableOffer availableOffer = (AvailableOffer) element;
            Trip trip = availableOffer.getTrip();
            // A null trip throws here instead of being filtered out.
            Intrinsics.checkNotNullParameter(trip, "$this$isQualifiedToBeDisplayedToDriverForAcceptance");
            Intrinsics.checkNotNullParameter(availableOffer, "availableOffer");
            Intrinsics.checkNotNullParameter(analyticsManager, "offerAnalyticsManager");
            boolean keep;
            // Both fields must be set to keep the offer; for example an offer whose trip has a
            // price but no display shift start is dropped and reported.
            if (trip.getDisplayShiftStart() != null && trip.getOfferPrice() != null) {
                keep = true;
            } else {
                AnalyticsEvent incoming = analyticsManager.buildEvent2("incomingOffers", "badOfferResponse");
                // The whole offer, turned into a map by the analytics manager, goes into the event
                // under the key offer.
                incoming.putValue("offer", analyticsManager.offerToMap(availableOffer));
                analyticsManager.sendEvent(incoming);
                keep = false;
            }
            if (keep) {
                destination.add(element);
            }
        }
        return destination;
    }
}
