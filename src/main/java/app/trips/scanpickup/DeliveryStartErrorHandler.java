/*
 * Error consumer that forwards a failure to start delivery after scanning to the trip analytics
 * logger, tagged with the captured trip and a fixed message.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class DeliveryStartErrorHandler<T> implements Consumer {
    public final ScanPickupDependencies dependencies;
    public final Trip trip;

    @Override
    public void accept(Object o) {
        this.dependencies.tripAnalyticsManager.logTripError(this.trip, ((Throwable) o), "Error on start delivery after scanning packages");
    }

    public DeliveryStartErrorHandler(ScanPickupDependencies dependencies, Trip trip) {
        this.dependencies = dependencies;
        this.trip = trip;
    }
}
