/*
 * Bundles the four data sources used by the return-items screen so the presenter, fragment and
 * consumers reach them through one object. Each constructor argument is null-checked and throws if
 * missing. returnsUseCase supplies the return items and taskRepository the current task.
 * tripRepository supplies the current trip and the status update. tripAnalyticsManager receives
 * the analytics events logged around that update.
 */
package q.a.a.a.c.v1.associatereturns;

import app.analytics.events.TripEventLogger;
import app.task.TaskRepository;
import app.data.trip.TripRepository;
import app.trip.actions.ReturnsRepository;

public final class AssociateReturnItemsInteractor {
    public final ReturnsRepository returnsUseCase;
    public final TaskRepository taskRepository;
    public final TripRepository tripRepository;
    public final TripEventLogger tripAnalyticsManager;

    public AssociateReturnItemsInteractor(ReturnsRepository returnsRepository, TaskRepository taskRepository, TripRepository tripRepository, TripEventLogger tripEventLogger) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(returnsRepository, "returnsUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        this.returnsUseCase = returnsRepository;
        this.taskRepository = taskRepository;
        this.tripRepository = tripRepository;
        this.tripAnalyticsManager = tripEventLogger;
    }
}
