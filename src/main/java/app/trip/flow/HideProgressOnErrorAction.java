/*
 * Action that calls onToggled(false) on the presenter's view when run, if a view is attached.
 */
package app.trip.flow;

import android.location.Location;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

public final class HideProgressOnErrorAction implements io.reactivex.functions.Action {

    public final NewTripPresenter presenter;

    public HideProgressOnErrorAction(Task task, Trip trip, NewTripPresenter newTripPresenter, Location location) {
        this.presenter = newTripPresenter;
    }

    @Override
    public final void run() {
        // The view is read when the action runs, not when it is built, so a view detached in
        // between reads as null and is skipped.
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(false);
        }
    }
}
