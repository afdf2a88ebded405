/*
 * Error callback that logs a failure of the scan-more-loads step to the interactor's analytics
 * tracker, with the message "Error on scan more loads" and the affected trip.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.analytics.events.BelnerelEventTracker;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ScanMoreLoadsErrorHandler<T> implements Consumer {

    public final BelnerelTripInteractor interactor;

    public final BelnerelTrip trip;

    public ScanMoreLoadsErrorHandler(BelnerelTripInteractor interactor, BelnerelTrip trip) {
        this.interactor = interactor;
        this.trip = trip;
    }

    @Override
    public void accept(Object it) {
        // Any value that is not a Throwable fails this cast with ClassCastException.
        Throwable t = (Throwable) it;
        BelnerelEventTracker tracker = interactor.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(t, "it");
        tracker.trackBelnerelError(t, "Error on scan more loads", trip);

    }
}
