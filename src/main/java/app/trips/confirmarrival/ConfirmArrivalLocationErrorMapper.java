/*
 * RxJava error-to-Single function for the arrival call. On failure it hands the stored trip and
 * location to TripUtilsKt.validateEtaManually and returns that Single as the replacement source.
 * It also passes along a callback that logs the original error.
 */
package app.trips.confirmarrival;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.delivery.util.TripUtilsKt;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class ConfirmArrivalLocationErrorMapper implements Function<Throwable, SingleSource<? extends Location>> {
	public final ConfirmArrivalDependencies dependencies;
	public final Trip trip;
	public final Location location;

	public ConfirmArrivalLocationErrorMapper(ConfirmArrivalDependencies dependencies, Trip trip, Location location) {
		this.dependencies = dependencies;
		this.trip = trip;
		this.location = location;
	}

	@Override
	public SingleSource<? extends Location> apply(Throwable error) {
		return TripUtilsKt.validateEtaManually(trip, location, new ConfirmArrivalLocalFallbackAction(this, error));
	}
}
