/*
 * Logs a failed arrival-time request as a trip error for the trip given at construction, using the
 * interactor's event logger and a fixed message.
 */
package app.features.trips.tripdetails;

import app.analytics.events.TripEventLogger;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EstimatedArrivalErrorConsumer<T> implements Consumer {
    public final TripActionsInteractor $presenter;
    public final Trip $trip;

    public EstimatedArrivalErrorConsumer(TripActionsInteractor tripActionsInteractor, Trip trip) {
        this.$presenter = tripActionsInteractor;
        this.$trip = trip;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TripEventLogger tripEventLogger = this.$presenter.tripAnalyticsManager;
        // Throws if the emitted error is null, before anything is logged.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripEventLogger.logTripError(this.$trip, throwable, "Error on get Eta");
    }
}
