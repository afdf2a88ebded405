/*
 * RxJava function that copies the pickup-ready status from a response onto the first trip of the
 * captured offer and returns Unit.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PickupReadyStatusMapper implements Function {
    public final Offer offer;

    public PickupReadyStatusMapper(Offer offer) {
        this.offer = offer;
    }

    @Override
    public final Object apply(Object o) {
        TripPickupReadyStatusResponse tripPickupReadyStatusResponse = (TripPickupReadyStatusResponse) o;
        Intrinsics.checkNotNullParameter(tripPickupReadyStatusResponse, "it");
        // Only the trip returned by getFirstTrip is updated; a null trip fails at the check below.
        Trip trip = this.offer.getFirstTrip();
        Intrinsics.checkNotNullExpressionValue(trip, "trip");
        // Changes the Offer object in place, so every holder of that same offer sees the new
        // status.
        trip.setTripPickReadyStatus(tripPickupReadyStatusResponse.getTripPickReadyStatus());
        // Unit signals completion only; the response itself is not passed downstream.
        return kotlin.Unit.INSTANCE;
    }
}
