package app.delivery.progress;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.driver.DriverUseCase;
import app.home.EstimatedArrivalInteractor;
import app.task.TaskRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the services shared by the delivery progress mappers.
 */
public final class DeliveryDependencies {
    public final EstimatedArrivalInteractor estimatedArrivalUseCase;
    public final DriverUseCase driverUseCase;
    public final TaskRepository taskRepository;
    public final TripRepository tripRepository;
    public final TripEventLogger tripAnalytics;

    /**
     * Every argument is checked when this is built, so a missing service fails here and not later
     * inside a stream.
     */
    public DeliveryDependencies(EstimatedArrivalInteractor estimatedArrivalInteractor, DriverUseCase driverUseCase, TaskRepository taskRepository, TripRepository tripRepository, TripEventLogger tripEventLogger) {
        Intrinsics.checkNotNullParameter(estimatedArrivalInteractor, "estimatedArrivalUseCase");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        // The failure message uses the name "tripAnalyticsManager" for this argument.
        Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        this.estimatedArrivalUseCase = estimatedArrivalInteractor;
        this.driverUseCase = driverUseCase;
        this.taskRepository = taskRepository;
        this.tripRepository = tripRepository;
        this.tripAnalytics = tripEventLogger;
    }
}
