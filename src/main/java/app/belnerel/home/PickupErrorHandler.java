/*
 * Reports any throwable it receives to the event tracker from the shared dependencies. Each report
 * carries the fixed message "Error on en route to pickup" and the trip given at construction, the
 * same as EnRouteErrorHandler.
 */
package app.belnerel.home;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.analytics.events.BelnerelEventTracker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PickupErrorHandler<T> implements Consumer<Throwable> {
    public final TripHomeDependencies dependencies;
    public final BelnerelTrip trip;

    public PickupErrorHandler(TripHomeDependencies tripHomeDependencies, BelnerelTrip belnerelTrip) {
        this.dependencies = tripHomeDependencies;
        this.trip = belnerelTrip;
    }

    @Override
    public final void accept(Throwable throwable) {
        BelnerelEventTracker belnerelEventTracker = this.dependencies.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        belnerelEventTracker.trackBelnerelError(throwable, "Error on en route to pickup", this.trip);
    }
}
