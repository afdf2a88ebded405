/*
 * Trip-only counterpart of TripPickupReadyChecker. A GETTING_READY trip gets a fresh status fetch
 * applied to it; any other trip passes through as is.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;

public final class TripPickupStatusChecker<T, R> implements io.reactivex.functions.Function {
    public final TripPickupCoordinator coordinator;

    public TripPickupStatusChecker(TripPickupCoordinator tripPickupCoordinator) {
        this.coordinator = tripPickupCoordinator;
    }

    @Override
    public final Object apply(Object o) {
        Trip trip = (Trip) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        // Unlike TripPickupReadyChecker, no scheduler is set here. A failed fetch falls back to
        // the unchanged trip.
        return trip.getTripPickReadyStatus() == TripPickReadyStatus.GETTING_READY ? this.coordinator.tripRepository.getPickupReadyStatus(trip).map(new TripPickupStatusUpdater<>(trip)).onErrorReturn(new TripFallbackOnError<>(trip)) : new io.reactivex.internal.operators.single.SingleJust<>(trip);
    }
}
