/*
 * Writes the pick-ready status from each response onto the captured trip and returns that same
 * trip. The status change is therefore visible to anything already holding it.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

public final class TripPickupStatusUpdater<T, R> implements io.reactivex.functions.Function {
    public final Trip trip;

    public TripPickupStatusUpdater(Trip trip) {
        this.trip = trip;
    }

    @Override
    public final Object apply(Object o) {
        TripPickupReadyStatusResponse tripPickupReadyStatusResponse = (TripPickupReadyStatusResponse) o;
        // A null response throws before the trip is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripPickupReadyStatusResponse, "readyResponse");
        this.trip.setTripPickReadyStatus(tripPickupReadyStatusResponse.getTripPickReadyStatus());
        return this.trip;
    }
}
