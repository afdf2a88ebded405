/*
 * Callback that runs once a locally computed arrival check yields location info, after the arrival
 * API call has failed. It logs the API error first and then an arrivedAtStore event carrying the
 * location. Both are recorded against the trip held by the mapper that created it.
 */
package app.trips.confirmarrival;

import app.analytics.events.FraudDetectionNameHolder;
import app.analytics.events.LocationInfo;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfirmArrivalLocalFallbackAction extends Lambda<Unit> implements Function1<LocationInfo, Unit> {
	public final ConfirmArrivalLocationErrorMapper mapper;
	public final Throwable error;

	public ConfirmArrivalLocalFallbackAction(ConfirmArrivalLocationErrorMapper mapper,
											 Throwable error
	) {
		super(1);
		this.mapper = mapper;
		this.error = error;
	}

	@Override
	public Unit invoke(LocationInfo locationInfo) {
		// Log the api error, then the locally calculated arrival
		mapper.dependencies.tripAnalyticsManager.logTripError(
			mapper.trip,
			error,
			"Error on arrival at store from the api, so calculating locally"
		);
		// The location info is paired with the localTransitStatus label and sent under the
		// fraud-detection name holder.
		mapper.dependencies.tripAnalyticsManager.logEvent(
			mapper.trip,
			"arrivedAtStore",
			new Pair<>(locationInfo, "localTransitStatus"),
			FraudDetectionNameHolder.INSTANCE
		);
		return Unit.INSTANCE;
	}
}
