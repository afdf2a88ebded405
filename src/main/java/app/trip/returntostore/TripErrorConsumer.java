/*
 * Error handler for the return-to-store stream: it records a trip error event for the trip
 * captured at construction, together with the throwable and a fixed description.
 */
package app.trip.returntostore;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TripErrorConsumer<T> implements Consumer<Throwable> {
    public final ReturnToStoreDependencies dependencies;
    public final Trip trip;

    public TripErrorConsumer(ReturnToStoreDependencies returnToStoreDependencies, Trip trip) {
        this.dependencies = returnToStoreDependencies;
        this.trip = trip;
    }

    @Override
    public void accept(Throwable throwable) {
        TripEventLogger tripEventLogger = this.dependencies.tripAnalyticsManager;
        Trip trip = this.trip;
        // The throwable is checked for null before logging, so a null error throws instead of
        // recording an event.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripEventLogger.logTripError(trip, throwable, "Error on en route to return to store");
    }
}
