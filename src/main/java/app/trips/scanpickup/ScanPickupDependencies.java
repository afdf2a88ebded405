/*
 * Holds the trip, task and tote repositories and the trip analytics logger in one object, which
 * the scan pickup consumers, actions and mappers receive. The constructor rejects a null for any
 * of the four, so every field is non-null once the object is built. Callers can therefore read
 * these fields without their own null checks.
 */
package app.trips.scanpickup;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.task.TaskRepository;
import app.tote.container.ToteRepository;

public final class ScanPickupDependencies {
    public final TripEventLogger tripAnalyticsManager;
    public final TaskRepository taskRepository;
    public final ToteRepository toteRepository;
    public final TripRepository tripRepository;

    public ScanPickupDependencies(TripRepository tripRepository, TaskRepository taskRepository, ToteRepository toteRepository, TripEventLogger tripAnalyticsManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toteRepository, "toteRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        this.tripRepository = tripRepository;
        this.taskRepository = taskRepository;
        this.toteRepository = toteRepository;
        this.tripAnalyticsManager = tripAnalyticsManager;
    }
}
