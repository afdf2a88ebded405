package app.trip.pickup;

import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;

import app.trips.pickup.trip.TripWithDriver;

public final class TripPickupReadyChecker<T, R> implements r1.b.a0.f {
    public final TripPickupCoordinator coordinator;

    public TripPickupReadyChecker(TripPickupCoordinator tripPickupCoordinator) {
        this.coordinator = tripPickupCoordinator;
    }

    @Override
    public final Object apply(Object o) {
        TripWithDriver tripWithDriver = (TripWithDriver) o;
        t1.m.c.k.e(tripWithDriver, "tripWithDriver");
        // Status is fetched only while GETTING_READY. Other statuses pass the wrapper through
        // unchanged. A failed fetch falls back to the same unchanged wrapper.
        return tripWithDriver.trip.getTripPickReadyStatus() == TripPickReadyStatus.GETTING_READY ? this.coordinator.tripRepository.getPickupReadyStatus(tripWithDriver.trip).x(r1.b.h0.a.c).p(new TripPickupStatusApplier<>(tripWithDriver)).s(new TripWithDriverFallback<>(tripWithDriver)) : new r1.b.b0.e.f.p<>(tripWithDriver);
    }
}
