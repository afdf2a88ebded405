/*
 * Handles a tap on a trip in the home list. It first logs a more-info event with the origin
 * "home", then opens trip status for associates or trip details for every other driver. Both views
 * receive the trip, whether a current trip exists, and the driver.
 */
package app.home;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class TripSelectionConsumer<T> implements Consumer<ObjectAndPosition<Trip>> {
    public final HomeTripsPresenter presenter;

    public TripSelectionConsumer(HomeTripsPresenter homeTripsPresenter) {
        this.presenter = homeTripsPresenter;
    }

    @Override
    public final void accept(ObjectAndPosition<Trip> it) {
        this.presenter.tripAnalyticsManager.logMoreInfoTappedWithOrigin(it.getData(), "home");
        HomeTripsPresenter homeTripsPresenter = this.presenter;
        if (homeTripsPresenter.driver.isAssociate()) {
            HomeTripsView homeTripsView = homeTripsPresenter.view;
            if (homeTripsView != null) {
                homeTripsView.showTripStatus(it.getData(), homeTripsPresenter.hasCurrentTrip,
                        homeTripsPresenter.driver);
            }
        } else {
            HomeTripsView homeTripsView = homeTripsPresenter.view;
            if (homeTripsView != null) {
                // The third argument compares the tapped item's position with 1 through
                // AppUtilsKt.isEqual; the associate branch never passes this flag.
                homeTripsView.showTripDetails(it.getData(), homeTripsPresenter.hasCurrentTrip,
                        AppUtilsKt.isEqual(it.getPosition(), 1), homeTripsPresenter.driver);
            }
        }
    }
}
