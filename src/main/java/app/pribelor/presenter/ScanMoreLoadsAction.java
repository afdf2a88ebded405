/*
 * Sends an analytics event labelled belnerelTrip and scanMoreLoads for one trip when run, building
 * the event through the interactor's tracker.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ScanMoreLoadsAction implements Action {

    public final BelnerelTripInteractor interactor;

    public final BelnerelTrip trip;

    public ScanMoreLoadsAction(BelnerelTripInteractor interactor, BelnerelTrip trip) {
        this.interactor = interactor;
        this.trip = trip;
    }

    @Override
    public final void run() {
        // The tracker is held through its BaseAnalyticsEvents type, which offers both
        // buildBelnerelTripEvent and sendEvent.
        BaseAnalyticsEvents tracker = interactor.tripAnalyticsManager;
        BelnerelTrip currentTrip = this.trip;
        // A null tracker or a null trip throws before any event is built.
        Objects.requireNonNull(tracker);
        Intrinsics.checkNotNullParameter(currentTrip, "trip");
        tracker.sendEvent(tracker.buildBelnerelTripEvent(currentTrip,
                "belnerelTrip", "scanMoreLoads"));

    }
}
