/*
 * Maps a trip to a Single of TripWithDriver. It first logs that the orders-to-pickup screen
 * rendered for the trip, then zips the trip's tasks with the current driver and combines them.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import app.task.TaskRepository;

public final class TripPickupLoader<T, R> implements io.reactivex.functions.Function {
    public final TripPickupCoordinator coordinator;

    public TripPickupLoader(TripPickupCoordinator tripPickupCoordinator) {
        this.coordinator = tripPickupCoordinator;
    }

    @Override
    public final Object apply(Object o) {
        Trip trip = (Trip) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        TripEventLogger.logScreenRenderedDefault(this.coordinator.tripAnalyticsManager, trip, "OrdersToPickupFragment", null, 4, null);
        TaskRepository taskRepository = this.coordinator.taskRepository;
        String tripId = trip.getTripId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        // zip waits for both sources. If either fails, the result fails and the combiner never
        // runs.
        return io.reactivex.Single.zip(taskRepository.getAllTripTasks(tripId), this.coordinator.driverUseCase.getDriver(), new TripWithDriverCombiner<>(trip));
    }
}
