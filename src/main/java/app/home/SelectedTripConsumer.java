/*
 * Stores each emitted trip as the presenter's selected trip, then shows a trip alert for it if a
 * view is attached. The selection is stored even when no view is present.
 */
package app.home;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

import io.reactivex.functions.Consumer;

public final class SelectedTripConsumer<T> implements Consumer<Trip> {
    public final HomeTripsPresenter presenter;


    public SelectedTripConsumer(HomeTripsPresenter homeTripsPresenter) {
        this.presenter = homeTripsPresenter;
    }

    @Override
    public final void accept(Trip it) {
        this.presenter.selectedTrip = it;
        HomeTripsView homeTripsView = this.presenter.view;
        if (homeTripsView != null) {
            homeTripsView.showTripAlert(it);
        }
    }
}
