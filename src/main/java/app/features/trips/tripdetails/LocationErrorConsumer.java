/*
 * Treats a failed location step as no reason to wait: the error is ignored and
 * BaseTripDetailsPresenter.startTrip runs with the presenter and Location given at construction.
 */
package app.features.trips.tripdetails;

import android.location.Location;

import com.miroro.sparkdriver.features.trips.tripDetails.BaseTripDetailsPresenter;

import io.reactivex.functions.Consumer;

public final class LocationErrorConsumer<T> implements Consumer {
    public final BaseTripDetailsPresenter $presenter;
    public final Location $trip;

    public LocationErrorConsumer(BaseTripDetailsPresenter baseTripDetailsPresenter, Location location) {
        this.$presenter = baseTripDetailsPresenter;
        this.$trip = location;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        BaseTripDetailsPresenter.startTrip(this.$presenter, this.$trip);
    }
}
