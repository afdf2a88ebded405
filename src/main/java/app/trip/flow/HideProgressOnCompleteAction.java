/*
 * Action that calls onToggled(false) on the presenter's view when run, doing nothing if no view is
 * attached at that moment.
 */
package app.trip.flow;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

public final class HideProgressOnCompleteAction implements io.reactivex.functions.Action {

    public final NewTripPresenter presenter;

    public HideProgressOnCompleteAction(NewTripPresenter newTripPresenter) {
        this.presenter = newTripPresenter;
    }

    @Override
    public final void run() {
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(false);
        }
    }
}
