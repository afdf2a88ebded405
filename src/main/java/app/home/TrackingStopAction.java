/*
 * Completion action that stops trip tracking through the interactor's tracking controller once the
 * stream it is attached to completes.
 */
package app.home;

import io.reactivex.functions.Action;

public final class TrackingStopAction implements Action {
    public final HomeTripsInteractor interactor;

    public TrackingStopAction(HomeTripsInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void run() {
        interactor.trackingServiceManager.stopTripTracking();
    }
}
