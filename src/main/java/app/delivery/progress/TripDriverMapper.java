/*
 * Pairs each loaded Driver with the trip given at construction, producing a TripWithDriver for a
 * flatMap or map chain.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.trips.pickup.trip.TripWithDriver;

public final class TripDriverMapper<T, R> implements io.reactivex.functions.Function {
    public final Trip trip;

    @Override
    public TripWithDriver apply(Object obj) {
        // The item must be a Driver; other types fail this cast.
        Driver driver = (Driver) obj;
        return new TripWithDriver(this.trip, driver);
    }

    public TripDriverMapper(Trip trip) {
        this.trip = trip;
    }
}
