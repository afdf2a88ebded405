/*
 * Bundles the five repositories and loggers used by the next-task flow into one object, and
 * rejects any null argument at construction. The fragment builds it from the app component and
 * hands it to the presenter. The trip mappers, the start-task consumers and the reject-prompt
 * condition then read its fields directly.
 */
package app.trip.deliverynext;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.prefs.AppStatePreferences;
import app.task.TaskRepository;
import app.trip.actions.CallCustomerPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryNextTaskDependencies {
    public final TaskRepository taskRepository;
    public final TripRepository tripRepository;
    /**
     * Receives start-delivery events from StartTaskSuccessConsumer and task-error events from
     * StartTaskErrorConsumer.
     */
    public final TripEventLogger tripAnalyticsManager;
    /**
     * Source of the bottom-sheet count and the do-not-show flag that RejectPromptCondition reads.
     */
    public final AppStatePreferences settingsRepository;
    public final CallCustomerPreferences callCustomerRepository;

    public DeliveryNextTaskDependencies(
            TaskRepository taskRepository,
            TripRepository tripRepository,
            TripEventLogger tripAnalyticsManager,
            AppStatePreferences settingsRepository, CallCustomerPreferences callCustomerRepository) {
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(callCustomerRepository, "callCustomerRepository");
        this.taskRepository = taskRepository;
        this.tripRepository = tripRepository;
        this.tripAnalyticsManager = tripAnalyticsManager;
        this.settingsRepository = settingsRepository;
        this.callCustomerRepository = callCustomerRepository;
    }

}
