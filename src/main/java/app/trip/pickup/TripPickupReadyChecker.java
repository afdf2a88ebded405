/*
 * For a trip still in GETTING_READY, fetches its pick-ready status on the io scheduler and writes
 * the new status into the trip. For any other status, the TripWithDriver passes through unchanged.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;

import app.trips.pickup.trip.TripWithDriver;

public final class TripPickupReadyChecker<T, R> implements io.reactivex.functions.Function {
    public final TripPickupCoordinator coordinator;

    public TripPickupReadyChecker(TripPickupCoordinator tripPickupCoordinator) {
        this.coordinator = tripPickupCoordinator;
    }

    @Override
    public final Object apply(Object o) {
        TripWithDriver tripWithDriver = (TripWithDriver) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripWithDriver, "tripWithDriver");
        // A failed status fetch falls back to the same TripWithDriver with its old status, so the
        // stream emits instead of erroring.
        return tripWithDriver.trip.getTripPickReadyStatus() == TripPickReadyStatus.GETTING_READY ? this.coordinator.tripRepository.getPickupReadyStatus(tripWithDriver.trip).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new TripPickupStatusApplier<>(tripWithDriver)).onErrorReturn(new TripWithDriverFallback<>(tripWithDriver)) : new io.reactivex.internal.operators.single.SingleJust<>(tripWithDriver);
    }
}
