/*
 * Bundles the task repository, tote repository and trip event logger into one object that the
 * drop-off scan helpers, such as TaskTotesLoader, TaskRefetchMapper and ToteUpdateAction, read
 * from.
 */
package app.dropoff.scan;

import app.analytics.events.TripEventLogger;
import app.task.TaskRepository;
import app.tote.container.ToteRepository;
import app.data.trip.TripRepository;
import kotlin.jvm.internal.Intrinsics;

public final class ScanDropOffRepositories {
  public final TaskRepository taskRepository;
  public final ToteRepository toteRepository;
  public final TripEventLogger tripAnalyticsManager;

  public ScanDropOffRepositories(TripRepository tripRepository, TaskRepository taskRepository, ToteRepository toteRepository, TripEventLogger tripAnalyticsManager) {
    // All four arguments must be non-null, but the trip repository is only checked here and not
    // stored, so no helper can reach it through this class.
    Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
    Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
    Intrinsics.checkNotNullParameter(toteRepository, "toteRepository");
    Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
    this.taskRepository = taskRepository;
    this.toteRepository = toteRepository;
    this.tripAnalyticsManager = tripAnalyticsManager;
  }

}
