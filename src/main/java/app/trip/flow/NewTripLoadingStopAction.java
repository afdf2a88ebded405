/*
 * Action that switches the presenter's view toggle off with onToggled(false). It is the
 * counterpart of NewTripLoadingStartConsumer, which passes true.
 */
package app.trip.flow;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

import app.callbacks.BooleanCallback;

import java.util.List;

public final class NewTripLoadingStopAction implements io.reactivex.functions.Action {
    public final List tripTasks;
    public final NewTripPresenter presenter;
    public final List orders;

    public NewTripLoadingStopAction(List tripTasks, Trip trip, NewTripPresenter newTripPresenter, List orders, Location location) {
        this.tripTasks = tripTasks;
        this.presenter = newTripPresenter;
        this.orders = orders;
    }

    @Override
    public final void run() {
        // The view is read when run executes, not at construction. A view attached or detached in
        // between is therefore the one used, and a null view skips the call.
        BooleanCallback view = this.presenter.view;
        if (view != null) {
            view.onToggled(false);
        }
    }
}
