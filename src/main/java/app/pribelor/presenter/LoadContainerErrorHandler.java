/*
 * Error callback that logs a failure while loading a container to the interactor's analytics
 * tracker, with the message "Error on loading container" and the trip it happened on.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.analytics.events.BelnerelEventTracker;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoadContainerErrorHandler<T> implements Consumer {

    public final BelnerelTripInteractor interactor;

    public final BelnerelTrip trip;

    public LoadContainerErrorHandler(BelnerelTripInteractor interactor, BelnerelTrip trip) {
        this.interactor = interactor;
        this.trip = trip;
    }

    @Override
    public void accept(Object it) {
        // Only Throwable values are expected; any other object fails the cast with
        // ClassCastException.
        Throwable t = (Throwable) it;
        BelnerelEventTracker tracker = interactor.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(t, "it");
        tracker.trackBelnerelError(t, "Error on loading container", trip);

    }
}
