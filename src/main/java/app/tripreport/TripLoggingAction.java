/*
 * Completion side effect for starting a trip that records an en-route-to-pickup event for the trip
 * through the interactor's tracker, before the subscriber's own completion action.
 */
package app.tripreport;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Action;

public final class TripLoggingAction implements Action {
    public final BelnerelTrip trip;
    public final TripInteractor interactor;

    public TripLoggingAction(TripInteractor tripInteractor, BelnerelTrip belnerelTrip) {
        this.interactor = tripInteractor;
        this.trip = belnerelTrip;
    }

    @Override
    public final void run() {
        this.interactor.tripAnalyticsManager.trackEnRouteToPickup(this.trip);
    }
}
