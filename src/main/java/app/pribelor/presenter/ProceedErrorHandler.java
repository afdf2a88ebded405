/*
 * Error consumer for proceeding to checkout: it passes the throwable and the trip to the
 * interactor's analytics tracker, with the message for that step.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.BelnerelTrip;
import app.analytics.events.BelnerelEventTracker;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ProceedErrorHandler<T> implements Consumer<Throwable> {
    public final BelnerelTripInteractor interactor;
    public final BelnerelTrip trip;

    public ProceedErrorHandler(BelnerelTripInteractor belnerelTripInteractor, BelnerelTrip belnerelTrip) {
        this.interactor = belnerelTripInteractor;
        this.trip = belnerelTrip;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Throwable throwable) {
        BelnerelEventTracker tripAnalyticsManager = this.interactor.tripAnalyticsManager;
        // If throwable is null this check throws, so nothing reaches the tracker.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripAnalyticsManager.trackBelnerelError(throwable, "Error on proceed to checkout", this.trip);
    }
}
