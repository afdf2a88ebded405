package app.trip.status;

import com.miroro.sparkdriver.data.model.TaskEventStatusType;
import com.miroro.sparkdriver.data.model.TripStatus;

/**
 * Posts en route to pickup task events for the current trip and updates the trip status to en route to pickup
 */
public final class EnrouteToPickupTransform<T, R> implements io.reactivex.functions.Function {
    public final TripManager tripManager;

    public EnrouteToPickupTransform(TripManager tripManager) {
        this.tripManager = tripManager;
    }

    @Override
    public Object apply(Object trip) {
            // Task status is null here, where the other transforms pass REJECTED.
            return tripManager.currentTrip.flatMap(new TaskStatusUpdateMapper<>(tripManager, TaskEventStatusType.ENROUTE_TO_PICKUP, null, TripStatus.ENROUTE_TO_PICKUP));
        }
}
