package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.Objects;

import app.analytics.events.BelnerelEventTracker;
import r1.b.a0.Action;
import t1.m.c.Intrinsics;

/**
 * Sends the "containerLoaded" progress event. The trip is captured at construction, so the event
 * reports that trip, not the one current when it runs.
 */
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
        Objects.requireNonNull(tracker);
        Intrinsics.e(currentTrip, "trip");
        tracker.trackBelnerelProgress(currentTrip, "containerLoaded");

    }
}
