package app.trip.flow;

import app.trip.actions.TripTaskListener;

import com.miroro.sparkdriver.data.model.Driver;

import t1.m.c.k;

/**
 * Navigates home with the router's driver. A missing driver ends in throw null, but only when a
 * view exists.
 */
public final class DriverSyncAction implements r1.b.a0.a {

    public final TripFlowRouter router;

    public DriverSyncAction(TripFlowRouter tripFlowRouter) {
        this.router = tripFlowRouter;
    }

    @Override
    public final void run() {
        TripFlowRouter tripFlowRouter = this.router;
        TripTaskListener tripTaskListener = tripFlowRouter.view;
        if (tripTaskListener != null) {
            Driver driver = tripFlowRouter.driver;
            if (driver != null) {
                tripTaskListener.navigateToHome(driver);
            } else {
                k.k("driver");
                throw null;
            }
        }
    }
}
