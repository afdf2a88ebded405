/*
 * Turns a task status update into analytics data. buildTaskStatusEvent names the event
 * postTaskStatus with the caller's state and attaches both a task map from buildTaskPayload and
 * the order ids. TaskStatusDependencies also calls buildTaskPayload for error events, so result
 * and error events describe a task with the same keys.
 */
package q.a.a.work.taskstatus;

import com.miroro.sparkdriver.data.model.TaskEventStatus;

import java.util.List;
import java.util.Map;

import app.analytics.events.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;
import anivia.tracker.core.AnalyticsEvent;

public final class TaskStatusAnalytics {

  public final AnalyticsReporter analytics;

  public TaskStatusAnalytics(AnalyticsReporter analytics) {
    Intrinsics.checkNotNullParameter(analytics, "analytics");
    this.analytics = analytics;
  }

  public final AnalyticsEvent buildTaskStatusEvent(List<String> orderIds,
      TaskEventStatus taskEventStatus, String storeNbr, String trip, String orderId, String state) {
    AnalyticsEvent event = analytics.buildEvent("postTaskStatus", state);
    // The arguments are reordered here: this method takes store, trip, order, while
    // buildTaskPayload takes trip, order, store. All three are String, so a swap would compile but
    // mislabel fields.
    event.putValue("task", buildTaskPayload(taskEventStatus, trip, orderId, storeNbr));
    event.putValue("orderIds", orderIds);
    return event;
  }

  public final Map<String, Object> buildTaskPayload(TaskEventStatus taskEventStatus, String trip,
      String orderId, String storeNbr) {
    // The status is recorded by its enum name(), so renaming a constant changes the reported
    // value. A null getEventStatus() throws NullPointerException here.
    return kotlin.collections.MapsKt.mapOf(
        new kotlin.Pair<>("status", taskEventStatus.getEventStatus().name()),
        new kotlin.Pair<>("taskId", taskEventStatus.getTaskId()),
        new kotlin.Pair<>("eventTime", taskEventStatus.getEventTime()),
        new kotlin.Pair<>("latitude", taskEventStatus.getLatitude()),
        new kotlin.Pair<>("longitude", taskEventStatus.getLongitude()),
        new kotlin.Pair<>("comment", taskEventStatus.getComments()),
        new kotlin.Pair<>("reasonCode", taskEventStatus.getReasonCode()),
        new kotlin.Pair<>("storeId", storeNbr),
        new kotlin.Pair<>("tripId", trip),
        new kotlin.Pair<>("orderId", orderId));
  }
}
