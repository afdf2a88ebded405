/*
 * Copies the pick-ready status from a response onto the trip it holds and returns that same
 * object. The caller's trip is therefore changed in place, not copied.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

import io.reactivex.functions.Function;

public final class ConfirmArrivalPickupReadyMapper implements Function<TripPickupReadyStatusResponse, Trip> {
	public final Trip trip;

	public ConfirmArrivalPickupReadyMapper(Trip trip) {
		this.trip = trip;
	}

	@Override
	public Trip apply(TripPickupReadyStatusResponse readyStateResponse) {
		trip.setTripPickReadyStatus(readyStateResponse.getTripPickReadyStatus());
		return trip;
	}
}
