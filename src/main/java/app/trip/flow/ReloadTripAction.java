/*
 * Action that asks the router's view to close its screen; if no view is attached when it runs,
 * nothing happens.
 */
package app.trip.flow;

import app.trip.actions.TripTaskListener;

public final class ReloadTripAction implements io.reactivex.functions.Action {

    public final TripFlowRouter router;

    public ReloadTripAction(TripFlowRouter tripFlowRouter) {
        this.router = tripFlowRouter;
    }

    @Override
    public final void run() {
        TripTaskListener tripTaskListener = this.router.view;
        if (tripTaskListener != null) {
            tripTaskListener.closeScreen();
        }
    }
}
