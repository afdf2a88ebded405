/*
 * Ignores the emitted value and switches the presenter's view toggle on. NewTripLoadingStopAction
 * takes the same constructor arguments and switches the toggle off.
 */
package app.trip.flow;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

import app.callbacks.BooleanCallback;

import java.util.List;

public final class NewTripLoadingStartConsumer<T> implements io.reactivex.functions.Consumer {
    public final List tripTasks;
    public final NewTripPresenter presenter;
    public final List orders;

    public NewTripLoadingStartConsumer(List tripTasks, Trip trip, NewTripPresenter newTripPresenter, List orders, Location location) {
        this.tripTasks = tripTasks;
        this.presenter = newTripPresenter;
        this.orders = orders;
    }

    @Override
    public final void accept(Object disposable) {
        // A detached (null) view is simply skipped.
        BooleanCallback view = this.presenter.view;
        if (view != null) {
            // Passes true here; the stop action passes false to the same view.
            view.onToggled(true);
        }
    }
}
