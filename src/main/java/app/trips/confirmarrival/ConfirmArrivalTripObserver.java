/*
 * Success consumer that records an arrived-at-store analytics event for each trip it receives,
 * using the logger held in the dependencies.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class ConfirmArrivalTripObserver implements Consumer<Trip> {
	public final ConfirmArrivalDependencies dependencies;

	public ConfirmArrivalTripObserver(ConfirmArrivalDependencies dependencies) {
		this.dependencies = dependencies;
	}

	@Override
	public void accept(Trip it) {
		dependencies.tripAnalyticsManager.logArrivedAtStore(it);
	}
}
