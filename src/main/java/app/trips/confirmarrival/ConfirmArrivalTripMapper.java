/*
 * Discards the incoming string and emits the trip it was built with, turning a string result into
 * that trip.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;

public final class ConfirmArrivalTripMapper implements Function<String, Trip> {
	public final Trip trip;

	public ConfirmArrivalTripMapper(Trip trip) {
		this.trip = trip;
	}

	@Override
	public Trip apply(String t) {
		return trip;
	}
}
