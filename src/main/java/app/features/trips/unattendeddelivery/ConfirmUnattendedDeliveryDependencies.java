package app.features.trips.unattendeddelivery;

import app.analytics.events.TripEventLogger;
import app.driver.DriverUseCase;
import app.task.TaskRepository;

import t1.m.c.Intrinsics;

/**
 * Collaborators shared by the unattended delivery mapper and its analytics consumers. All three
 * must be non-null at construction.
 */
public final class ConfirmUnattendedDeliveryDependencies {
    public final TaskRepository taskRepository;
    public final DriverUseCase driverUseCase;
    public final TripEventLogger tripAnalyticsManager;

    public ConfirmUnattendedDeliveryDependencies(TaskRepository taskRepository, DriverUseCase driverUseCase, TripEventLogger tripAnalyticsManager) {
        Intrinsics.e(taskRepository, "taskRepository");
        Intrinsics.e(driverUseCase, "driverUseCase");
        Intrinsics.e(tripAnalyticsManager, "tripAnalyticsManager");
        this.taskRepository = taskRepository;
        this.driverUseCase = driverUseCase;
        this.tripAnalyticsManager = tripAnalyticsManager;
    }
}
