/*
 * Reports a failure of the en-route update to analytics. TripProgressStateCheck attaches it with
 * doOnError, so it runs as a side effect before TaskUpdateErrorConsumer handles the same error for
 * the view.
 */
package app.trip.progress.ui;

import app.analytics.events.BelnerelEventTracker;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EnRouteErrorConsumer<T> implements Consumer<Throwable> {
    public final BelnerelTrip trip;
    public final TripProgressDependencies interactor;

    public EnRouteErrorConsumer(TripProgressDependencies tripProgressDependencies, BelnerelTrip belnerelTrip) {
        this.interactor = tripProgressDependencies;
        this.trip = belnerelTrip;
    }

    @Override
    public final void accept(Throwable throwable) {
        BelnerelEventTracker tripAnalyticsManager = this.interactor.tripAnalyticsManager;
        // Fails fast with a Kotlin null check if the stream hands over a null throwable.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripAnalyticsManager.trackBelnerelError(throwable, "Error on enRoute to Pickup", this.trip);
    }
}
