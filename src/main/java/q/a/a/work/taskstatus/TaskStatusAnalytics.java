package q.a.a.work.taskstatus;

import com.miroro.sparkdriver.data.model.TaskEventStatus;

import java.util.List;
import java.util.Map;

import app.analytics.events.AnalyticsReporter;
import t1.m.c.k;
import tracking.event.AnalyticsEvent;

public final class TaskStatusAnalytics {

  public final AnalyticsReporter analytics;

  public TaskStatusAnalytics(AnalyticsReporter analytics) {
    k.e(analytics, "analytics");
    this.analytics = analytics;
  }

  /**
   * Argument order differs from buildTaskPayload. Here the store number comes before trip and
   * order id, there it comes last. All are Strings, so a swap still compiles.
   */
  public final AnalyticsEvent buildTaskStatusEvent(List<String> orderIds,
      TaskEventStatus taskEventStatus, String storeNbr, String trip, String orderId, String state) {
    AnalyticsEvent event = analytics.buildEvent("postTaskStatus", state);
    event.putProperty("task", buildTaskPayload(taskEventStatus, trip, orderId, storeNbr));
    event.putProperty("orderIds", orderIds);
    return event;
  }

  public final Map<String, Object> buildTaskPayload(TaskEventStatus taskEventStatus, String trip,
      String orderId, String storeNbr) {
    // getEventStatus must be non-null because its enum name is stored. storeNbr is written under
    // "storeId" and getComments under "comment".
    return t1.i.e.p(
        new t1.d<>("status", taskEventStatus.getEventStatus().name()),
        new t1.d<>("taskId", taskEventStatus.getTaskId()),
        new t1.d<>("eventTime", taskEventStatus.getEventTime()),
        new t1.d<>("latitude", taskEventStatus.getLatitude()),
        new t1.d<>("longitude", taskEventStatus.getLongitude()),
        new t1.d<>("comment", taskEventStatus.getComments()),
        new t1.d<>("reasonCode", taskEventStatus.getReasonCode()),
        new t1.d<>("storeId", storeNbr),
        new t1.d<>("tripId", trip),
        new t1.d<>("orderId", orderId));
  }
}
