/*
 * RxJava action that calls showDriver on the presenter's tripFlowRouter when run; the router is
 * looked up at run time.
 */
package app.trip.flow;

import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

public final class ClearTripTimerAction implements io.reactivex.functions.Action {

    public final NewTripPresenter presenter;

    public ClearTripTimerAction(NewTripPresenter newTripPresenter) {
        this.presenter = newTripPresenter;
    }

    @Override
    public final void run() {
        this.presenter.tripFlowRouter.showDriver();
    }
}
