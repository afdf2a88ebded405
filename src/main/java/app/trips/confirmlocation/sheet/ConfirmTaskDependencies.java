package app.trips.confirmlocation.sheet;

import app.analytics.events.TripEventLogger;
import app.task.TaskRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bundles the task repository and the trip event logger, which are handed together to the
 * rejection consumers.
 */
public final class ConfirmTaskDependencies {
    public final TaskRepository taskRepository;
    public final TripEventLogger tripAnalyticsManager;

    public ConfirmTaskDependencies(TaskRepository taskRepository, TripEventLogger tripAnalyticsManager) {
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        this.taskRepository = taskRepository;
        this.tripAnalyticsManager = tripAnalyticsManager;
    }
}
