/*
 * Uses the coordinator's analytics logger to record the received throwable against the trip
 * captured at construction, with a fixed pick-ready-status message.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;

public final class TripPickReadyStatusErrorHandler<T> implements io.reactivex.functions.Consumer {
    public final TripPickupCoordinator coordinator;
    public final Trip trip;

    public TripPickReadyStatusErrorHandler(TripPickupCoordinator tripPickupCoordinator, Trip trip) {
        this.coordinator = tripPickupCoordinator;
        this.trip = trip;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TripEventLogger tripEventLogger = this.coordinator.tripAnalyticsManager;
        Trip trip = this.trip;
        // A null throwable throws here, before anything is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripEventLogger.logTripError(trip, throwable, "Error on get pickReadyStatus");
    }
}
