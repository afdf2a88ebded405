/*
 * Records an arrived-at-customer action in trip analytics for each Task it receives, pairing the
 * task with the trip given at construction.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

public final class ArrivedAtCustomerConsumer<T> implements io.reactivex.functions.Consumer {
    public final DeliveryDependencies useCase;
    public final Trip trip;

    @Override
    public void accept(Object it) {
        // The consumer only accepts Task items; anything else fails this cast.
        Task task = (Task) it;
        this.useCase.tripAnalytics.buildTaskAction(task, this.trip, "arrivedAtCustomersLocation");
    }

    public ArrivedAtCustomerConsumer(DeliveryDependencies useCase, Trip trip) {
        this.useCase = useCase;
        this.trip = trip;
    }
}
