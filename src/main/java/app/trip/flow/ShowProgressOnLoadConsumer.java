package app.trip.flow;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

/**
 * Consumer that ignores its value and calls onToggled(true) on the presenter's view; a detached
 * view means nothing happens.
 */
public final class ShowProgressOnLoadConsumer<T> implements io.reactivex.functions.Consumer {

    public final NewTripPresenter presenter;

    public ShowProgressOnLoadConsumer(NewTripPresenter newTripPresenter) {
        this.presenter = newTripPresenter;
    }

    @Override
    public void accept(Object obj) {
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(true);
        }
    }
}
