/*
 * Error consumer for a step that runs before a trip starts. Whatever throwable arrives, it still
 * starts the selected trip through HomeTripsPresenter.startSelectedTrip, using the location
 * captured at construction.
 */
package app.home;

import android.location.Location;

import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class HomeTripsLocationErrorHandler<T> implements io.reactivex.functions.Consumer {
    public final HomeTripsPresenter presenter;
    public final Location location;

    public HomeTripsLocationErrorHandler(HomeTripsPresenter presenter, Location location) {
        this.presenter = presenter;
        this.location = location;
    }

    @Override
    public void accept(Object obj) {
        Throwable e = (Throwable) obj;
        // The error is not inspected, so every failure takes this same path.
        HomeTripsPresenter.startSelectedTrip(this.presenter, this.location);
    }
}
