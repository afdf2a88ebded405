package q.a.a.work.taskstatus;

import com.miroro.sparkdriver.data.model.TaskEventStatus;

import java.util.List;

import app.analytics.events.AnalyticsReporter;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AnalyticsEvent;

public final class TaskStatusErrorConsumer<T> implements io.reactivex.functions.Consumer {

  public final TaskStatusDependencies dependencies;
  public final List orderIds;
  public final String tripId;
  public final String orderId;
  public final TaskEventStatus taskEventStatus;
  public final String storeId;

  public TaskStatusErrorConsumer(TaskStatusDependencies dependencies, List orderIds,
      String tripId, String orderId, TaskEventStatus taskEventStatus, String storeId) {
    this.dependencies = dependencies;
    this.orderIds = orderIds;
    this.tripId = tripId;
    this.orderId = orderId;
    this.taskEventStatus = taskEventStatus;
    this.storeId = storeId;
  }

  @Override
  public void accept(Object o) {
    // The argument must be a Throwable. Any other type fails with a ClassCastException before any
    // reporting.
    Throwable it = (Throwable) o;
    TaskStatusAnalytics tracker = dependencies.analytics;
    AnalyticsReporter analytics = tracker.analytics;
    AnalyticsEvent event = analytics.buildErrorEvent(it, "postTaskStatus", "error");
    // Arguments follow buildTaskPayload's order, so this "task" property matches the result
    // event's. It must be set before dispatchListAndEntity, which sends the event.
    event.putValue("task", tracker.buildTaskPayload(taskEventStatus, tripId, orderId, storeId));
    // adds the order ids to the event and reports it
    Helpers.dispatchListAndEntity(event, "orderIds", orderIds, event,
        "buildErrorEvent(exceptio\u2026Keys.ORDER_IDS, orderIds)", analytics, event);
  }
}
