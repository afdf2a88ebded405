/*
 * Completion action that sends the router's attached view home, using the driver the router holds.
 */
package app.trip.flow;

import app.trip.actions.TripTaskListener;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.jvm.internal.Intrinsics;

public final class DriverSyncAction implements io.reactivex.functions.Action {

    public final TripFlowRouter router;

    public DriverSyncAction(TripFlowRouter tripFlowRouter) {
        this.router = tripFlowRouter;
    }

    @Override
    public final void run() {
        TripFlowRouter tripFlowRouter = this.router;
        TripTaskListener tripTaskListener = tripFlowRouter.view;
        // With no view attached nothing happens, and the driver is not even checked.
        if (tripTaskListener != null) {
            Driver driver = tripFlowRouter.driver;
            if (driver != null) {
                tripTaskListener.navigateToHome(driver);
            } else {
                // A view is attached but the driver was never assigned, so this throws an
                // uninitialized-property exception instead of navigating with null.
                Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }
        }
    }
}
