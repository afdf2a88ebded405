/*
 * Callable that records a task status change. It stamps the trip's last-modified date in the trip
 * store, logs an updateTaskStatus analytics action for the task and trip, and returns the task it
 * was given.
 */
package app.trip.taskstatus;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.concurrent.Callable;

public final class UpdateTaskStatusCallable<V> implements Callable<Task> {

  public final TaskStatusUpdater tripHolder;
  public final Trip trip;
  public final Task task;

  public UpdateTaskStatusCallable(TaskStatusUpdater tripHolder, Trip trip, Task task) {
    this.tripHolder = tripHolder;
    this.trip = trip;
    this.task = task;
  }

  @Override public Task call() {
    tripHolder.localTripData.updateLastModifiedDate(trip.getTripId());
    tripHolder.tripAnalyticsManager.buildTaskAction(task,trip,"updateTaskStatus");
    return task;
  }
}
