/*
 * Error consumer for the confirm-arrival request. It records the failure against the trip it was
 * built with, through the trip event logger, and never touches the view.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class ConfirmArrivalErrorObserver implements Consumer<Throwable> {
	public final ConfirmArrivalDependencies dependencies;
	public final Trip trip;

	public ConfirmArrivalErrorObserver(ConfirmArrivalDependencies dependencies, Trip trip) {
		this.dependencies = dependencies;
		this.trip = trip;
	}

	@Override
	public void accept(Throwable it) {
		dependencies.tripAnalyticsManager.logTripError(trip, it, "Error on confirm arrival at store");
	}
}
