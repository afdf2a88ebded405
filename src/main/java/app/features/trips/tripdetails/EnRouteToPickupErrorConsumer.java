/*
 * Logs an error from the en-route-to-pickup request as a trip error, tagged with the trip given at
 * construction and a fixed message. The logger is read from the interactor's tripAnalyticsManager
 * field on each call.
 */
package app.features.trips.tripdetails;

import app.analytics.events.TripEventLogger;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EnRouteToPickupErrorConsumer<T> implements Consumer {
    public final TripActionsInteractor $presenter;
    public final Trip $trip;

    public EnRouteToPickupErrorConsumer(TripActionsInteractor tripActionsInteractor, Trip trip) {
        this.$presenter = tripActionsInteractor;
        this.$trip = trip;
    }

    @Override
    public final void accept(Object o) {
        // The value is cast to Throwable, so this consumer only fits an error callback.
        Throwable throwable = (Throwable) o;
        TripEventLogger tripEventLogger = this.$presenter.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripEventLogger.logTripError(this.$trip, throwable, "Error on en route to pickup");
    }
}
