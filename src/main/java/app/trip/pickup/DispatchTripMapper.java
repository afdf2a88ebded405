/*
 * Function used in the multi-order dispatch chain after the trip repository dispatches a trip. It
 * marks the captured trip's tasks as DISPATCHED in the local task data, fetches them with
 * TripTasksFunction and passes them to SetCurrentTaskFunction. The resulting Single is returned
 * for flatMap.
 */
package app.trip.pickup;

import app.task.SetCurrentTaskFunction;
import app.task.TaskRepository;
import app.task.TripTasksFunction;
import app.task.trip.TaskManager;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.Trip;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DispatchTripMapper<T, R> implements Function {
  public final TripPickupCoordinator interactor;
  public final Trip trip;

  public DispatchTripMapper(TripPickupCoordinator tripPickupCoordinator, Trip trip) {
    this.interactor = tripPickupCoordinator;
    this.trip = trip;
  }

  @Override
  public Object apply(Object o) {
    // The emitted trip is only null-checked; the ID below comes from the trip captured at
    // construction.
    Intrinsics.checkNotNullParameter((Trip) o, "it");
    TaskRepository taskRepository = this.interactor.taskRepository;
    Trip trip = this.trip;
    Objects.requireNonNull(taskRepository);
    Intrinsics.checkNotNullParameter(trip, "trip");
    TaskManager localTaskData = taskRepository.localTaskData;
    String tripId = trip.getTripId();
    Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
    // The three steps run in sequence, and a failure in any of them fails the returned Single.
    Single tasks = localTaskData.updateTripTaskStatus(tripId, TaskStatusType.DISPATCHED)
        .flatMap(new TripTasksFunction<>(taskRepository, trip))
        .flatMap(new SetCurrentTaskFunction<>(taskRepository));
    Intrinsics.checkNotNullExpressionValue(tasks, "localTaskData.setAllTask\u2026 { setAsCurrentTask(it) }");
    return tasks;
  }
}
