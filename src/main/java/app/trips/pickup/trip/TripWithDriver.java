/*
 * Pair of a trip and a driver held in final fields, with value equality, hashing and a readable
 * toString over both.
 */
package app.trips.pickup.trip;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;
import kotlin.jvm.internal.Intrinsics;

public final class TripWithDriver {
    public final Driver driver;
    public final Trip trip;

    public TripWithDriver(Trip trip, Driver driver) {
        this.trip = trip;
        this.driver = driver;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference gives true at once; otherwise both fields must be equal, with nulls
        // handled by areEqual.
        if (this != obj) {
            if (obj instanceof TripWithDriver) {
                TripWithDriver tripWithDriver = (TripWithDriver) obj;
                if (Intrinsics.areEqual(this.trip, tripWithDriver.trip) && Intrinsics.areEqual(this.driver, tripWithDriver.driver)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Trip trip = this.trip;
        // Null fields hash as 0; for example a trip hash of 2 and a driver hash of 5 give 2*31+5 =
        // 67.
        int hashCode = (trip != null ? trip.hashCode() : 0) * 31;
        Driver driver = this.driver;
        return hashCode + (driver != null ? driver.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Produces TripWithDriver(trip=..., driver=...) from each field's toString, printing null
        // for a missing field.
        StringBuilder builder = new StringBuilder().append("TripWithDriver(trip=");
        builder.append(this.trip);
        builder.append(", driver=");
        builder.append(this.driver);
        builder.append(")");
        return builder.toString();
    }
}
