/*
 * Bundles the five dependencies that the reschedule callbacks share: trip and task stores, the
 * analytics tracker, reason codes and the reschedule API holder. The constructor rejects any null
 * argument before assigning, so every final field is non-null once the object exists, and
 * callbacks read the fields directly.
 */
package app.reschedule.sheet;

import app.analytics.events.ZoneTracker;
import q.a.a.b.reasons.ReasonCodesRepository;
import app.service.ApiHolder;
import app.task.TaskRepository;
import app.data.trip.TripRepository;
import kotlin.jvm.internal.Intrinsics;

public final class RescheduleRepositories {

    public final TripRepository tripRepository;
    public final TaskRepository taskRepository;
    /**
     * Held as a ZoneTracker, but the analytics callbacks read it through its BaseAnalyticsEvents
     * type.
     */
    public final ZoneTracker rescheduleAnalyticsManager;
    public final ReasonCodesRepository reasonCodesRepository;
    public final ApiHolder rescheduleRepository;

    public RescheduleRepositories(TripRepository tripRepository, TaskRepository taskRepository, ZoneTracker rescheduleAnalyticsManager, ReasonCodesRepository reasonCodesRepository, ApiHolder rescheduleRepository) {
        // All checks run before any field is set, so a failed check throws and no partly built
        // object is returned.
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(rescheduleAnalyticsManager, "rescheduleAnalyticsManager");
        Intrinsics.checkNotNullParameter(reasonCodesRepository, "reasonCodesRepository");
        Intrinsics.checkNotNullParameter(rescheduleRepository, "rescheduleRepository");
        this.tripRepository = tripRepository;
        this.taskRepository = taskRepository;
        this.rescheduleAnalyticsManager = rescheduleAnalyticsManager;
        this.reasonCodesRepository = reasonCodesRepository;
        this.rescheduleRepository = rescheduleRepository;
    }

}
