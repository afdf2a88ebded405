package app.tote.container;

import com.miroro.sparkdriver.data.model.tote.ContainerInfo;
import com.miroro.sparkdriver.data.model.tote.TaskWithTotes;
import com.miroro.sparkdriver.data.model.tote.Tote;

import io.reactivex.functions.Function;

/**
 * Stores the taskId of its task and the given id as tripId on each tote of the container info.
 */
public final class ToteTaskIdStamper<T, R> implements Function<T, R> {

  public final String taskId;

  public ToteTaskIdStamper(String taskId) {
    this.taskId = taskId;
  }

  /**
   * Changes the totes in place and returns the same ContainerInfo. A task with no totes is left as
   * is.
   */
  @SuppressWarnings("unchecked")
  @Override
  public R apply(T cont) {
    ContainerInfo containerInfo = (ContainerInfo) cont;
    for (TaskWithTotes task : containerInfo.getDeliveryTasks()) {
      for (Tote tote : task.getTotes()) {
        tote.setTaskId(task.getTaskId());
        tote.setTripId(taskId);
      }
    }
    return (R) containerInfo;
  }
}
