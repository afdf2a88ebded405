/*
 * Turns the loading indicator off with onToggled(false) on the presenter's view, as the
 * counterpart of ShowLoadingForTaskConsumer; it does nothing when the presenter has no view.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.functions.Action;

public final class HideLoadingForTaskAction implements Action {

    public final ReschedulePresenter presenter;

    public HideLoadingForTaskAction(ReschedulePresenter presenter, Trip trip, Task task) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // The view is read when run is called, not at construction.
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(false);
        }
    }
}
