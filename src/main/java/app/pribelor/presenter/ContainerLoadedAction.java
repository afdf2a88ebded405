/*
 * Records a containerLoaded progress event for one trip when run, using the analytics tracker held
 * by the interactor; as an Rx Action it can serve as a completion callback.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.Objects;

import app.analytics.events.BelnerelEventTracker;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ContainerLoadedAction implements Action {

    public final BelnerelTripInteractor interactor;

    public final BelnerelTrip trip;

    public ContainerLoadedAction(BelnerelTripInteractor interactor, BelnerelTrip trip) {
        this.interactor = interactor;
        this.trip = trip;
    }

    @Override
    public final void run() {
        BelnerelEventTracker tracker = interactor.tripAnalyticsManager;
        BelnerelTrip currentTrip = this.trip;
        // Both checks throw before anything is logged: a null tracker gives NullPointerException,
        // and a null trip fails the Kotlin parameter check.
        Objects.requireNonNull(tracker);
        Intrinsics.checkNotNullParameter(currentTrip, "trip");
        tracker.trackBelnerelProgress(currentTrip, "containerLoaded");

    }
}
