/*
 * List-filtering function over offers that decides per offer whether any of its trips qualifies to
 * be saved for the given driver, passing the repository's trip analytics logger into that check.
 */
package app.offer.repository;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;
import java.util.List;

import app.analytics.events.TripEventLogger;
import app.delivery.util.TripUtilsKt;

import io.reactivex.functions.Function;

public final class OfferTripFilter implements Function {
    public final OfferRepository repository;
    public final Driver driver;

    // keeps the offers that have at least one trip matching the driver
    @Override
    public Object apply(Object o) {
        Iterable offers = (List) o;
        TripEventLogger tripAnalyticsManager = repository.tripAnalyticsManager;
        ArrayList filtered = new ArrayList<>();
        for (Object item : offers) {
            List<Trip> trips = ((Offer) item).getTrips();
            boolean anyTrip = false;
            // Stops at the first qualifying trip, so later trips of that offer go unchecked; an
            // offer whose trip list is empty is dropped.
            for (Trip trip : trips) {
                if (TripUtilsKt.isQualifiedToBeSaved(trip, driver, tripAnalyticsManager)) {
                    anyTrip = true;
                    break;
                }
            }
            if (anyTrip) {
                filtered.add(item);
            }
        }
        // Input order is kept in a new list, and the input list is left unchanged.
        return filtered;
    }

    public OfferTripFilter(OfferRepository repository, Driver driver) {
        this.repository = repository;
        this.driver = driver;
    }
}
