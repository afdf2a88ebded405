/*
 * Error consumer that reports a throwable to the host interactor's BelnerelEventTracker, along
 * with the message "Error on delivering container" and the captured trip.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.analytics.events.BelnerelEventTracker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class TripDeliveryErrorConsumer<T> implements Consumer {
    public final StopDeliveryInteractor host;
    /**
     * Fixed at construction, so every error this consumer reports carries the trip it was built
     * with.
     */
    public final BelnerelTrip trip;

    public TripDeliveryErrorConsumer(StopDeliveryInteractor stopDeliveryInteractor, BelnerelTrip belnerelTrip) {
        this.host = stopDeliveryInteractor;
        this.trip = belnerelTrip;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        BelnerelEventTracker belnerelEventTracker = this.host.tripAnalyticsManager;
        // Throws if the throwable is null, before anything is tracked.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        belnerelEventTracker.trackBelnerelError(throwable, "Error on delivering container", this.trip);
    }
}
