/*
 * Turns the loading indicator off with onToggled(false) on the presenter's view, as the
 * counterpart of ShowLoadingForTripConsumer, which turns it on; when the presenter has no view,
 * nothing happens.
 */
package app.reschedule.sheet;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.functions.Action;

public final class HideLoadingForTripAction implements Action {

    public final ReschedulePresenter presenter;

    public HideLoadingForTripAction(ReschedulePresenter presenter, Trip trip, Task task, Location location) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // The view is read at run time, so the current view is used.
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(false);
        }
    }
}
