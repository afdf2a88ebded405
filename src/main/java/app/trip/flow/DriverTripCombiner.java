/*
 * BiFunction that pairs a driver with the current trip from two streams, stores both on the
 * presenter, and passes the trip on unchanged so the downstream sees only the trip.
 */
package app.trip.flow;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DriverTripCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction {

    public final NewTripPresenter presenter;

    public DriverTripCombiner(NewTripPresenter newTripPresenter) {
        this.presenter = newTripPresenter;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        Driver driver = (Driver) obj;
        Trip trip = (Trip) obj2;
        // A null driver or trip throws here, before the presenter is touched, so the presenter
        // never gets a partial update.
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(trip, "currentTrip");
        NewTripPresenter newTripPresenter = this.presenter;
        Objects.requireNonNull(newTripPresenter);
        Intrinsics.checkNotNullParameter(driver, "<set-?>");
        newTripPresenter.driver = driver;
        // The driver is assigned first, so setCurrentTrip already sees the new driver if it reads
        // one.
        this.presenter.setCurrentTrip(trip);
        return trip;
    }
}
