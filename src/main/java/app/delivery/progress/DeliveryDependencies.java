/*
 * Bundles the repositories, use cases and analytics logger that the delivery-progress mappers read
 * from, and issues the arrival status update. The constructor rejects any null argument before
 * storing it, so later readers of these fields need no null checks. hitArrivalApi asks the task
 * repository to set the task to ARRIVED_AT_CUSTOMERS_LOCATION and attaches success and error side
 * effects that each receive this object and the trip.
 */
package app.delivery.progress;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.driver.DriverUseCase;
import app.home.EstimatedArrivalInteractor;
import app.task.TaskRepository;
import kotlin.jvm.internal.Intrinsics;

public final class DeliveryDependencies {
    public final EstimatedArrivalInteractor estimatedArrivalUseCase;
    public final DriverUseCase driverUseCase;
    public final TaskRepository taskRepository;
    public final TripRepository tripRepository;
    public final TripEventLogger tripAnalytics;

    public DeliveryDependencies(EstimatedArrivalInteractor estimatedArrivalInteractor, DriverUseCase driverUseCase, TaskRepository taskRepository, TripRepository tripRepository, TripEventLogger tripEventLogger) {
        Intrinsics.checkNotNullParameter(estimatedArrivalInteractor, "estimatedArrivalUseCase");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        // A null logger is reported under the name tripAnalyticsManager, not the field name, so
        // search for that in a failure message.
        Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        this.estimatedArrivalUseCase = estimatedArrivalInteractor;
        this.driverUseCase = driverUseCase;
        this.taskRepository = taskRepository;
        this.tripRepository = tripRepository;
        this.tripAnalytics = tripEventLogger;
    }

    /**
     * Marks the task arrived at the customer's location, locally and on the server, and logs the
     * arrival or its failure against the trip.
     */
    public final io.reactivex.Single<com.miroro.sparkdriver.data.model.Task> hitArrivalApi(com.miroro.sparkdriver.data.model.trip.Trip trip, com.miroro.sparkdriver.data.model.Task task, android.location.Location location) {
        // doOnSuccess and doOnError only add side effects; the emitted task or the error still
        // passes through unchanged to the subscriber.
        return this.taskRepository.updateTaskStatus(trip, task, com.miroro.sparkdriver.data.model.TaskStatusType.ARRIVED_AT_CUSTOMERS_LOCATION, location).doOnSuccess(new ArrivedAtCustomerConsumer<>(this, trip)).doOnError(new ArrivalErrorConsumer<>(this, trip));
    }
}
