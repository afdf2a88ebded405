/*
 * Copies the pick-ready status from a response onto the trip inside the captured TripWithDriver.
 * It returns that same object, so the change mutates it in place.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

import app.trips.pickup.trip.TripWithDriver;

public final class TripPickupStatusApplier<T, R> implements io.reactivex.functions.Function {
    public final TripWithDriver tripWithDriver;

    public TripPickupStatusApplier(TripWithDriver tripWithDriver) {
        this.tripWithDriver = tripWithDriver;
    }

    @Override
    public final Object apply(Object o) {
        TripPickupReadyStatusResponse tripPickupReadyStatusResponse = (TripPickupReadyStatusResponse) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripPickupReadyStatusResponse, "tripPickupReadyStatusResponse");
        // No new object is made, so anything else holding this trip sees the new status.
        this.tripWithDriver.trip.setTripPickReadyStatus(tripPickupReadyStatusResponse.getTripPickReadyStatus());
        return this.tripWithDriver;
    }
}
