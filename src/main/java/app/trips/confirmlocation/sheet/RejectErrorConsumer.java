/*
 * Reports a failed task return to the trip event logger, with the error and a message that names
 * the trip id. ConfirmTaskDependencies attaches it through doOnError.
 */
package app.trips.confirmlocation.sheet;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class RejectErrorConsumer<T> implements Consumer {
    public final ConfirmTaskDependencies dependencies;
    public final Trip trip;

    public RejectErrorConsumer(ConfirmTaskDependencies confirmTaskDependencies, Trip trip) {
        this.dependencies = confirmTaskDependencies;
        this.trip = trip;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        TripEventLogger tripEventLogger = this.dependencies.tripAnalyticsManager;
        Trip trip = this.trip;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        // The trip id is joined straight after the colon, so trip 42 gives "Error on rejecting
        // task for trip:42". A null trip throws here before anything is logged, because the
        // message is built before the call.
        tripEventLogger.logTripError(trip, error, "Error on rejecting task for trip:" + this.trip.getTripId());
    }
}
