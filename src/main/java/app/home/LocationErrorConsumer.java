/*
 * Error fallback for a trip-start stream. Whatever the failure, it asks the presenter to begin the
 * trip at the location captured at construction, so an error does not stop the start.
 */
package app.home;

import android.location.Location;

import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class LocationErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomeTripsPresenter presenter;
    public final Location $location;

    public LocationErrorConsumer(HomeTripsPresenter homeTripsPresenter, Location location) {
        this.presenter = homeTripsPresenter;
        this.$location = location;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        this.presenter.beginTripAtLocation(this.$location);
    }
}
