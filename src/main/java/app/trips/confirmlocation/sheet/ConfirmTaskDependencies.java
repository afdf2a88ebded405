/*
 * Bundles the task repository and the trip event logger and uses them to start returning a
 * rejected task. The repository call produces a Single, success and error consumers log analytics
 * events against the trip, and the scheduler helper wraps the chain. TaskAcceptedConsumer and
 * RejectErrorConsumer read the logger field directly.
 */
package app.trips.confirmlocation.sheet;

import app.analytics.events.TripEventLogger;
import app.task.TaskRepository;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmTaskDependencies {
    public final TaskRepository taskRepository;
    public final TripEventLogger tripAnalyticsManager;

    public ConfirmTaskDependencies(TaskRepository taskRepository, TripEventLogger tripAnalyticsManager) {
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        this.taskRepository = taskRepository;
        this.tripAnalyticsManager = tripAnalyticsManager;
    }

    /**
     * Starts the return of the task for the given reason and location, logging the rejection on
     * success and the trip error on failure.
     */
    public final io.reactivex.Single<com.miroro.sparkdriver.data.model.Task> rejectDeliverySuccessResponseObserver(
            com.miroro.sparkdriver.data.model.trip.Trip trip, com.miroro.sparkdriver.data.model.Task task,
            com.miroro.sparkdriver.data.model.reason.ReturnReason returnReason, android.location.Location location) {
        // The logging consumers are attached before the scheduler helper wraps the chain. As
        // doOnSuccess and doOnError side effects they only observe, and they pass the task or
        // error through unchanged.
        return app.util.AppUtilsKt.applySchedulersSingle(this.taskRepository.startReturn(trip, task, returnReason, location)
                .doOnSuccess(new TaskAcceptedConsumer<>(this, trip, returnReason))
                .doOnError(new RejectErrorConsumer<>(this, trip)));
    }
}
