/*
 * Error callback that records a failed trip completion against the trip it was built with, through
 * the manager's trip event logger. It only logs, so when it is used with doOnError the error still
 * reaches the subscriber.
 */
package app.trips.complete;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CompleteTripErrorHandler<T> implements Consumer<Throwable> {
    public final TripCompletionManager tripCompletionManager;
    public final Trip trip;

    public CompleteTripErrorHandler(TripCompletionManager tripCompletionManager, Trip trip) {
        this.tripCompletionManager = tripCompletionManager;
        this.trip = trip;
    }

    @Override
    public void accept(Throwable throwable) {
        TripEventLogger tripEventLogger = this.tripCompletionManager.tripAnalyticsManager;
        Trip trip = this.trip;
        // The Throwable must be non-null; a null one throws here, before anything is logged.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripEventLogger.logTripError(trip, throwable, "Error on complete trip");
    }
}
