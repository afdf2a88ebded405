/*
 * Logs each error it receives as a trip error against the stored trip, with a fixed
 * arrival-at-customer message, through the trip analytics held in DeliveryDependencies.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class ArrivalErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final DeliveryDependencies useCase;
    public final Trip trip;

    @Override
    public void accept(Object it) {
        // Any item that is not a Throwable fails this cast with a ClassCastException.
        Throwable throwable = (Throwable) it;
        this.useCase.tripAnalytics.logTripError(trip, throwable, "Error on arrived at customer location");
    }

    public ArrivalErrorConsumer(DeliveryDependencies useCase, Trip trip) {
        this.useCase = useCase;
        this.trip = trip;
    }
}
