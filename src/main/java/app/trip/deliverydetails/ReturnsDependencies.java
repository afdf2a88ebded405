/*
 * Holds, in final fields, the task and return repositories, return reasons, analytics logger and
 * preferences used by the delivery details and returns code. Consumers reach storage and logging
 * only through these fields. The constructor checks every argument for null first and throws
 * before any field is assigned. Several field names differ from their types: returnsUseCase holds
 * a ReturnsRepository, tripAnalyticsManager a TripEventLogger, callCustomerRepository a
 * CallCustomerPreferences and settingsRepository an AppStatePreferences.
 */
package app.trip.deliverydetails;

import app.analytics.events.TripEventLogger;
import app.prefs.AppStatePreferences;
import q.a.a.b.reasons.ReturnReasonsRepository;
import app.task.TaskRepository;
import app.trip.actions.CallCustomerPreferences;
import app.trip.actions.ReturnsRepository;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnsDependencies {
    public final CallCustomerPreferences callCustomerRepository;
    /**
     * Holds the task bottom sheet count that ReturnTaskCountingConsumer increments.
     */
    public final AppStatePreferences settingsRepository;
    /**
     * The load consumer goes through this repository to read and write the per-order contactless
     * alert flag.
     */
    public final TaskRepository taskRepository;
    public final ReturnReasonsRepository returnReasonsRepository;
    public final ReturnsRepository returnsUseCase;
    public final TripEventLogger tripAnalyticsManager;

    public ReturnsDependencies(TaskRepository taskRepository2, ReturnsRepository returnsRepository, ReturnReasonsRepository returnReasonsRepository2, TripEventLogger tripEventLogger, CallCustomerPreferences callCustomerPreferences, AppStatePreferences appStatePreferences) {
        Intrinsics.checkNotNullParameter(taskRepository2, "taskRepository");
        Intrinsics.checkNotNullParameter(returnsRepository, "returnsUseCase");
        Intrinsics.checkNotNullParameter(returnReasonsRepository2, "returnReasonsRepository");
        Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        Intrinsics.checkNotNullParameter(callCustomerPreferences, "callCustomerRepository");
        Intrinsics.checkNotNullParameter(appStatePreferences, "settingsRepository");
        this.taskRepository = taskRepository2;
        this.returnsUseCase = returnsRepository;
        this.returnReasonsRepository = returnReasonsRepository2;
        this.tripAnalyticsManager = tripEventLogger;
        this.callCustomerRepository = callCustomerPreferences;
        this.settingsRepository = appStatePreferences;
    }
}
