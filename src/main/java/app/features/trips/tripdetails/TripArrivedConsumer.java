/*
 * Logs a trip as en route to pickup, using the emitted trip rather than a stored one. The event
 * logger is read from the interactor's tripAnalyticsManager field.
 */
package app.features.trips.tripdetails;

import app.analytics.events.TripEventLogger;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class TripArrivedConsumer<T> implements Consumer {
    public final TripActionsInteractor $presenter;

    public TripArrivedConsumer(TripActionsInteractor tripActionsInteractor) {
        this.$presenter = tripActionsInteractor;
    }

    @Override
    public final void accept(Object o) {
        Trip trip = (Trip) o;
        TripEventLogger tripEventLogger = this.$presenter.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(trip, "it");
        tripEventLogger.logEnRouteToPickup(trip);
    }
}
