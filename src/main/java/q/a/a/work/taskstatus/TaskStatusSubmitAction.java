/*
 * Reports a completed task status post as an RxJava Action. It keeps the order ids, trip, order,
 * task event and store given at construction, and when run it sends a postTaskStatus event with
 * state "result".
 */
package q.a.a.work.taskstatus;

import com.miroro.sparkdriver.data.model.TaskEventStatus;

import java.util.List;

public final class TaskStatusSubmitAction implements io.reactivex.functions.Action {

  public final TaskStatusDependencies dependencies;
  public final List orderIds;
  public final String tripId;
  public final String orderId;
  public final TaskEventStatus taskEventStatus;
  public final String storeId;

  public TaskStatusSubmitAction(TaskStatusDependencies dependencies, List orderIds,
      String tripId, String orderId, TaskEventStatus taskEventStatus, String storeId) {
    this.dependencies = dependencies;
    this.orderIds = orderIds;
    this.tripId = tripId;
    this.orderId = orderId;
    this.taskEventStatus = taskEventStatus;
    this.storeId = storeId;
  }

  @Override
  public final void run() {
    TaskStatusAnalytics tracker = dependencies.analytics;
    // The arguments follow buildTaskStatusEvent's order, with store before trip and order, not the
    // field order. Swapping these String arguments would compile but mislabel the payload.
    tracker.analytics.sendEvent(
        tracker.buildTaskStatusEvent(orderIds, taskEventStatus, storeId, tripId, orderId, "result"));
  }
}
