/*
 * On each emission, whose string it ignores, removes the offer's first trip from the trip
 * repository. It then logs that trip as deleted through the repository's trip event logger.
 */
package app.offers.accepted;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptedOfferConsumer<T> implements Consumer<String> {
    public final AcceptedTripsRepository repository;
    public final Offer offer;

    public AcceptedOfferConsumer(AcceptedTripsRepository repository, Offer offer) {
        this.repository = repository;
        this.offer = offer;
    }

    @Override
    public final void accept(String str) {
        TripRepository tripRepository = repository.tripRepository;
        Trip trip = this.offer.getFirstTrip();
        // A null first trip throws here, before anything is removed or logged.
        Intrinsics.checkNotNullExpressionValue(trip, "offer.trip");
        // Removal comes first, so if it throws, no deletion event is logged.
        tripRepository.removeTrip(trip);
        TripEventLogger tripEventLogger = repository.tripAnalyticsManager;
        Trip trip2 = this.offer.getFirstTrip();
        Intrinsics.checkNotNullExpressionValue(trip2, "offer.trip");
        tripEventLogger.logTripDeleted(trip2);
    }
}
