/*
 * Completion action with the same effect as ClearTripTimerAction: when run, it calls showDriver on
 * the presenter's tripFlowRouter, looked up at that moment.
 */
package app.trip.flow;

import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

public final class ClearTripTimerOnEndAction implements io.reactivex.functions.Action {

    public final NewTripPresenter presenter;

    public ClearTripTimerOnEndAction(NewTripPresenter newTripPresenter) {
        this.presenter = newTripPresenter;
    }

    @Override
    public final void run() {
        this.presenter.tripFlowRouter.showDriver();
    }
}
