/*
 * Rx Action that builds a proceed-to-complete-stop analytics event from the stored trip, with the
 * labels belnerelTrip and proceedToCompleteStop, and sends it.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.BelnerelTrip;
import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ProceedTrackingAction implements Action {
    public final BelnerelTripInteractor interactor;
    public final BelnerelTrip trip;

    public ProceedTrackingAction(BelnerelTripInteractor belnerelTripInteractor, BelnerelTrip belnerelTrip) {
        this.interactor = belnerelTripInteractor;
        this.trip = belnerelTrip;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        BaseAnalyticsEvents tripAnalyticsManager = this.interactor.tripAnalyticsManager;
        BelnerelTrip belnerelTrip = this.trip;
        // A null tracker or trip fails these checks before buildBelnerelTripEvent runs, so no
        // event is sent.
        Objects.requireNonNull(tripAnalyticsManager);
        Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
        tripAnalyticsManager.sendEvent(tripAnalyticsManager.buildBelnerelTripEvent(belnerelTrip, "belnerelTrip", "proceedToCompleteStop"));
    }
}
