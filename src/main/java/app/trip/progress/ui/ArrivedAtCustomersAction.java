/*
 * Reports arrival at the customer's location when run, as an RxJava Action that passes the stored
 * trip and the fixed label "arrivedAtCustomersLocation" to the interactor's analytics tracker.
 */
package app.trip.progress.ui;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Action;

public final class ArrivedAtCustomersAction implements Action {
    public final TripProgressDependencies interactor;
    public final BelnerelTrip trip;

    public ArrivedAtCustomersAction(TripProgressDependencies tripProgressDependencies, BelnerelTrip belnerelTrip) {
        this.interactor = tripProgressDependencies;
        this.trip = belnerelTrip;
    }

    @Override
    public final void run() {
        this.interactor.tripAnalyticsManager.trackBelnerelProgress(this.trip, "arrivedAtCustomersLocation");
    }
}
