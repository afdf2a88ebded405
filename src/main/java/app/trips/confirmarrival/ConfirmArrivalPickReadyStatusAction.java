/*
 * Kotlin one-argument callback that reports a pick-ready status response to the trip event logger.
 * It pairs the response's status with the id of the trip it was built with, returns Unit and
 * leaves the trip unchanged.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfirmArrivalPickReadyStatusAction extends Lambda<Unit> implements Function1<TripPickupReadyStatusResponse, Unit> {
	public final ConfirmArrivalDependencies dependencies;
	public final Trip trip;

	public ConfirmArrivalPickReadyStatusAction(ConfirmArrivalDependencies dependencies, Trip trip) {
		super(1);
		this.dependencies = dependencies;
		this.trip = trip;
	}

	@Override
	public Unit invoke(TripPickupReadyStatusResponse readyStateResponse) {
		dependencies.tripAnalyticsManager.logPickReadyStatus(readyStateResponse.getTripPickReadyStatus(), trip.getTripId());
		return Unit.INSTANCE;
	}
}
