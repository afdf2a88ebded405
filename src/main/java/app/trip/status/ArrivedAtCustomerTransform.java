package app.trip.status;

import com.miroro.sparkdriver.data.model.TaskEventStatusType;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.TripStatus;

/**
 * Posts arrived-at-customer task events for the current trip and
 * updates the trip status to dispatched.
 */
public final class ArrivedAtCustomerTransform<T, R> implements io.reactivex.functions.Function {
    public final TripManager tripManager;

    public ArrivedAtCustomerTransform(TripManager tripManager) {
        this.tripManager = tripManager;
    }

    @Override
    public Object apply(Object belnerelTrip) {
        // Arguments are in the mapper's order: event type, then task status, then trip status
        // DISPATCHED.
        return tripManager.currentTrip.flatMap(new TaskStatusUpdateMapper<>(tripManager, TaskEventStatusType.ARRIVED_AT_CUSTOMERS_LOCATION, TaskStatusType.REJECTED, TripStatus.DISPATCHED));
    }
}
