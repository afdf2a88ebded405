/*
 * Error consumer for the depart-trip call: it reports the throwable, together with the trip, to
 * the interactor's analytics tracker under a fixed message.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.BelnerelTrip;
import app.analytics.events.BelnerelEventTracker;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DepartErrorHandler<T> implements Consumer<Throwable> {
    public final BelnerelTripInteractor interactor;
    public final BelnerelTrip trip;

    public DepartErrorHandler(BelnerelTripInteractor belnerelTripInteractor, BelnerelTrip belnerelTrip) {
        this.interactor = belnerelTripInteractor;
        this.trip = belnerelTrip;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Throwable throwable) {
        BelnerelEventTracker tripAnalyticsManager = this.interactor.tripAnalyticsManager;
        // A null throwable fails this Kotlin check and throws before anything is tracked.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripAnalyticsManager.trackBelnerelError(throwable, "Error on depart trip", this.trip);
    }
}
