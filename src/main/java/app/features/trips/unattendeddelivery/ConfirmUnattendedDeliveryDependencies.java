/*
 * Holds the task repository, driver use case and trip event logger that the unattended-delivery
 * mapper and analytics consumers read through its public fields. The constructor rejects a null
 * for any of the three.
 */
package app.features.trips.unattendeddelivery;

import app.analytics.events.TripEventLogger;
import app.driver.DriverUseCase;
import app.task.TaskRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmUnattendedDeliveryDependencies {
    /**
     * Used by ConfirmUnattendedDeliveryMapper both to load returns and to complete the task.
     */
    public final TaskRepository taskRepository;
    public final DriverUseCase driverUseCase;
    public final TripEventLogger tripAnalyticsManager;

    public ConfirmUnattendedDeliveryDependencies(TaskRepository taskRepository, DriverUseCase driverUseCase, TripEventLogger tripAnalyticsManager) {
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        this.taskRepository = taskRepository;
        this.driverUseCase = driverUseCase;
        this.tripAnalyticsManager = tripAnalyticsManager;
    }
}
