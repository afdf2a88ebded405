/*
 * Consumer that ignores the emitted value and calls showError on the presenter's view, doing
 * nothing when no view is attached.
 */
package app.trip.flow;

import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

public final class ShowErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public final NewTripPresenter presenter;

    public ShowErrorConsumer(NewTripPresenter newTripPresenter) {
        this.presenter = newTripPresenter;
    }

    @Override
    public void accept(Object obj) {
        NewTripView newTripView = this.presenter.view;
        if (newTripView != null) {
            newTripView.showError();
        }
    }
}
