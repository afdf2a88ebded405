/*
 * Handles an RxJava error signal by passing the throwable, the trip captured at construction and a
 * fixed "arrived at customers" message to the interactor's analytics tracker. It adds no recovery
 * of its own.
 */
package app.trip.progress.ui;

import app.analytics.events.BelnerelEventTracker;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ArrivedAtCustomersErrorConsumer<T> implements Consumer<Throwable> {
    public final BelnerelTrip trip;
    public final TripProgressDependencies interactor;

    public ArrivedAtCustomersErrorConsumer(TripProgressDependencies tripProgressDependencies, BelnerelTrip belnerelTrip) {
        this.interactor = tripProgressDependencies;
        this.trip = belnerelTrip;
    }

    @Override
    public final void accept(Throwable throwable) {
        BelnerelEventTracker tripAnalyticsManager = this.interactor.tripAnalyticsManager;
        // Fails fast with a Kotlin null check if the stream hands over a null throwable, before
        // anything is tracked.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        tripAnalyticsManager.trackBelnerelError(throwable, "Error on arrived at customers location", this.trip);
    }
}
