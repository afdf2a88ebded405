package app.trip.status;

import com.miroro.sparkdriver.data.model.TaskEventStatusType;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.TripStatus;

/**
 * Posts en route to dropoff task events for the current trip and updates the trip status to dispatched
 */
public final class EnrouteToDropoffTransform<T, R> implements io.reactivex.functions.Function {
    public final TripManager tripManager;

    public EnrouteToDropoffTransform(TripManager tripManager) {
        this.tripManager = tripManager;
    }

    @Override
    public Object apply(Object belnerelTrip) {
        // Same shape as the arrived-at-customer transform; only the event type differs.
        return tripManager.currentTrip.flatMap(new TaskStatusUpdateMapper<>(tripManager,
                TaskEventStatusType.ENROUTE_TO_DROPOFF, TaskStatusType.REJECTED, TripStatus.DISPATCHED));
    }
}
