/*
 * Function applied to a task inside an RxJava chain so that the chain goes on with a task that has
 * totes. A task that already has totes is passed on unchanged in Single.just. Otherwise the
 * containers for the task are fetched from the API, mapped with the trip id and grouped and saved
 * through the tote repository. The refresh is then logged as an analytics event, and the task is
 * read again through TaskRefetchMapper.
 */
package app.dropoff.scan;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Objects;

import app.tote.container.TaskTotesGrouper;
import app.tote.container.UpdateContainerDependencies;
import app.tote.container.ToteRepository;
import app.tote.container.ToteTripIdStamper;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the totes of a task from the server when the task has none yet
 */

public final class TaskTotesLoader<T, R> implements Function {
  /**
   * Shared with TotesRefreshEvent and TaskRefetchMapper, which read the repositories, trip and
   * task through this loader.
   */
  public final ScanDropOffRepositories repositories;
  public final Trip trip;
  public final Task task;

  public TaskTotesLoader(ScanDropOffRepositories scanDropOffRepositories, Trip trip, Task task) {
    repositories = scanDropOffRepositories;
    this.trip = trip;
    this.task = task;
  }

  @Override
  public Object apply(Object o) {
    Task it = (Task) o;
    Intrinsics.checkNotNullParameter(it, "it");
    Single result;
    // Only the argument's tote list decides the branch; the ids used for fetching come from the
    // trip and task given to the constructor.
    if (it.getTotes().isEmpty()) {
      ToteRepository toteRepository = repositories.toteRepository;
      String tripId = trip.getTripId();
      Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
      String taskId = task.getId();
      Intrinsics.checkNotNullExpressionValue(taskId, "task.id");
      Objects.requireNonNull(toteRepository);
      Intrinsics.checkNotNullParameter(tripId, "tripId");
      Intrinsics.checkNotNullParameter(taskId, "taskId");
      UpdateContainerDependencies remoteToteData = toteRepository.remoteToteData;
      Objects.requireNonNull(remoteToteData);
      Intrinsics.checkNotNullParameter(tripId, "tripId");
      Intrinsics.checkNotNullParameter(taskId, "taskId");
      // ToteTripIdStamper is built with the trip id and applied to the container response before
      // it is grouped and saved.
      Single containerInfo = remoteToteData.apiService.getContainers(taskId).map(new ToteTripIdStamper<>(tripId));
      Intrinsics.checkNotNullExpressionValue(containerInfo, "apiService.getContainerI\u2026ntainerInfo\n            }");
      // TaskTotesGrouper gets the tote repository and task id, so the saved containers are tied
      // to this task.
      Single savedContainerInfo = containerInfo.flatMap(new TaskTotesGrouper<>(toteRepository, taskId));
      Intrinsics.checkNotNullExpressionValue(savedContainerInfo, "remoteToteData.getContai\u2026tainerInfo)\n            }");
      // doOnSuccess logs the refresh only after the save succeeds, and flatMap then replaces the
      // saved map with a fresh read of the task; an error earlier in the chain skips both.
      result = savedContainerInfo.doOnSuccess(new TotesRefreshEvent<>(this)).flatMap(new TaskRefetchMapper<>(this));
      Intrinsics.checkNotNullExpressionValue(result, "toteRepository.getContai\u2026sitory.getTask(task.id) }");
    } else {
      SingleJust just = new SingleJust<>(it);
      Intrinsics.checkNotNullExpressionValue(just, "Single.just(this)");
      result = just;
    }
    return result;
  }

}
