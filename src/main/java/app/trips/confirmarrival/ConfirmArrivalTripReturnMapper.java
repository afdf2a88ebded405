/*
 * Error fallback that swallows any throwable and returns the trip it was built with, so the stream
 * emits that trip instead of failing.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;

public final class ConfirmArrivalTripReturnMapper implements Function<Throwable, Trip> {
	public final Trip trip;

	public ConfirmArrivalTripReturnMapper(Trip trip) {
		this.trip = trip;
	}

	@Override
	public Trip apply(Throwable it) {
		return trip;
	}
}
