/*
 * Consumer that logs a confirm-arrival failure against its stored trip through the trip event
 * logger. It shows nothing on screen.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class ConfirmArrivalTripErrorObserver implements Consumer<Throwable> {
	public final ConfirmArrivalDependencies dependencies;
	public final Trip trip;

	public ConfirmArrivalTripErrorObserver(ConfirmArrivalDependencies dependencies, Trip trip) {
		this.dependencies = dependencies;
		this.trip = trip;
	}

	@Override
	public void accept(Throwable it) {
		dependencies.tripAnalyticsManager.logTripError(trip, it, "Error on confirm arrival at store");
	}
}
