/*
 * Success hook for pickReadyStatus. For each response, it logs the carried status together with
 * the captured trip's id through the coordinator's analytics logger. The trip's own stored status
 * is left untouched; TripPickupStatusUpdater is the class that writes it.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;
import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

import app.analytics.events.TripEventLogger;

public final class TripPickupStatusSetter<T> implements io.reactivex.functions.Consumer {
    public final TripPickupCoordinator coordinator;
    public final Trip trip;

    public TripPickupStatusSetter(TripPickupCoordinator tripPickupCoordinator, Trip trip) {
        this.coordinator = tripPickupCoordinator;
        this.trip = trip;
    }

    @Override
    public final void accept(Object o) {
        TripPickupReadyStatusResponse tripPickupReadyStatusResponse = (TripPickupReadyStatusResponse) o;
        TripEventLogger tripEventLogger = this.coordinator.tripAnalyticsManager;
        TripPickReadyStatus tripPickReadyStatus = tripPickupReadyStatusResponse.getTripPickReadyStatus();
        String tripId = this.trip.getTripId();
        // A trip with a null id throws here, and nothing is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        tripEventLogger.logTripPickReadyStatus(tripPickReadyStatus, tripId);
    }
}
