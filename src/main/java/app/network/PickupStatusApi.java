package app.network;

import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

/**
 * Kept apart from DriverApi. Asks for one trip's pickup readiness by tripId.
 */
public interface PickupStatusApi {
    @z1.f0.f("dispatcher/trip/pickReadyStatus")
    r1.b.s<TripPickupReadyStatusResponse> getPickupReadyStatus(@z1.f0.t("tripId") String tripId);
}
