/*
 * Consumer that ignores the emitted value and calls onToggled(true) on the presenter's view when
 * one is attached.
 */
package app.trip.flow;

import android.location.Location;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

public final class ShowProgressConsumer<T> implements io.reactivex.functions.Consumer {

    public final NewTripPresenter presenter;

    public ShowProgressConsumer(Task task, Trip trip, NewTripPresenter newTripPresenter, Location location) {
        this.presenter = newTripPresenter;
    }

    @Override
    public void accept(Object obj) {
        // The view is read at each emission, so it reflects whatever view is attached at that
        // moment.
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(true);
        }
    }
}
