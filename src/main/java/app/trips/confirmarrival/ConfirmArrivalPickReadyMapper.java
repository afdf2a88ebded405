/*
 * Maps a trip to a Single of that same trip, first logging that the confirm-arrival screen was
 * rendered. Only a trip whose pick-ready status is GETTING_READY causes a fetch from the trip
 * repository.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;

import app.analytics.events.TripEventLogger;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class ConfirmArrivalPickReadyMapper implements Function<Trip, SingleSource<? extends Trip>> {
	public final ConfirmArrivalDependencies dependencies;

	public ConfirmArrivalPickReadyMapper(ConfirmArrivalDependencies dependencies) {
		this.dependencies = dependencies;
	}

	@Override
	public SingleSource<? extends Trip> apply(Trip currentTrip) {
		// Default-argument variant: mask 4 leaves the third argument at its default
		TripEventLogger.logScreenRenderedDefault(dependencies.tripAnalyticsManager, currentTrip, "ConfirmArrivalFragment", null, 4, null);
		// Other statuses pass the trip through unchanged. For GETTING_READY, the fetched status is
		// written onto the same trip, and a fetch error falls back to the trip as it was instead
		// of reaching the subscriber.
		if (currentTrip.getTripPickReadyStatus() == TripPickReadyStatus.GETTING_READY) {
			return dependencies.tripRepository.getPickupReadyStatus(currentTrip)
				.map(new ConfirmArrivalPickupReadyMapper(currentTrip))
				.onErrorReturn(new ConfirmArrivalTripReturnMapper(currentTrip));
		} else {
			return Single.just(currentTrip);
		}
	}
}
