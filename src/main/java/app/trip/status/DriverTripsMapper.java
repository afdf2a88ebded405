package app.trip.status;

import com.miroro.sparkdriver.data.model.Driver;

/**
 * Internal class to fetch the trips of a driver from the remote trip data
 */
public final class DriverTripsMapper<T, R> implements io.reactivex.functions.Function {
    public final TripManager tripManager;

    public DriverTripsMapper(TripManager tripManager) {
        this.tripManager = tripManager;
    }

    @Override
    public Object apply(Object o) {
        // Input must be a Driver, or the cast throws. Trips are looked up by the driver's user id.
        Driver driver = (Driver) o;
        return tripManager.remoteTripData.getDriverTrips(driver.getDriverUserId());
    }
}
