/*
 * An RxJava error consumer for ETA requests. It logs the failure and its trip to the repository's
 * TripEventLogger with a fixed message, and does not rethrow.
 */
package app.offers.accepted;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EtaErrorConsumer<T> implements Consumer<Throwable> {
    public final AcceptedTripsRepository repository;
    public final Trip trip;

    public EtaErrorConsumer(AcceptedTripsRepository acceptedTripsRepository, Trip trip) {
        this.repository = acceptedTripsRepository;
        this.trip = trip;
    }

    @Override
    public void accept(Throwable throwable) {
        TripEventLogger tripEventLogger = this.repository.tripAnalyticsManager;
        Trip trip = this.trip;
        // Throws if the throwable is null, before anything is logged.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripEventLogger.logTripError(trip, throwable, "Error on get Eta");
    }
}
