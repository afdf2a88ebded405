/*
 * Ignores its argument and switches the presenter's view toggle on with onToggled(true). Nothing
 * happens while the presenter has no view.
 */
package app.trip.flow;

import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

import app.callbacks.BooleanCallback;

public final class NewTripLoadingShowConsumer<T> implements io.reactivex.functions.Consumer {
    public final NewTripPresenter presenter;

    public NewTripLoadingShowConsumer(NewTripPresenter newTripPresenter) {
        this.presenter = newTripPresenter;
    }

    @Override
    public final void accept(Object disposable) {
        BooleanCallback view = this.presenter.view;
        if (view != null) {
            view.onToggled(true);
        }
    }
}
