/*
 * Holds the API client and task status analytics, and wraps the status upload with reporting.
 * postTaskStatus sends a "requested" event at once. It then returns updateTaskStatus's
 * Completable, which reports "result" on completion or an error event on failure.
 * reportTaskStatusCancelled sends a "cancelled" event by itself.
 */
package q.a.a.work.taskstatus;

import com.miroro.sparkdriver.data.model.TaskEventStatus;

import java.util.List;

import anivia.tracker.core.AnalyticsEvent;
import app.network.DriverApi;
import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

public final class TaskStatusDependencies {

  public final DriverApi apiService;
  public final TaskStatusAnalytics analytics;

  public TaskStatusDependencies(
      DriverApi apiService, TaskStatusAnalytics analytics) {
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    Intrinsics.checkNotNullParameter(analytics, "analytics");
    this.apiService = apiService;
    this.analytics = analytics;
  }

  /**
   * Posts one task status: a "requested" event first, then "result" when the call completes or
   * an error event when it fails.
   */
  public final Completable postTaskStatus(final List<String> orderIds, final String tripId,
      final String orderId, final TaskEventStatus statusEvent, final String storeId) {
    // The requested event goes out when postTaskStatus is called, before anything subscribes. It
    // is sent even if the returned Completable is never subscribed.
    analytics.analytics.sendEvent(
        analytics.buildTaskStatusEvent(orderIds, statusEvent, storeId, tripId, orderId, "requested"));
    // The doOnComplete and doOnError hooks run per subscription, so resubscribing, for example on
    // retry, reports a result or an error each time.
    return apiService.updateTaskStatus(statusEvent)
        .doOnComplete(() -> analytics.analytics.sendEvent(
            analytics.buildTaskStatusEvent(orderIds, statusEvent, storeId, tripId, orderId, "result")))
        .doOnError(error -> {
          AnalyticsEvent event = analytics.analytics.buildErrorEvent(error, "postTaskStatus", "error");
          // The error event is built from the Throwable through buildErrorEvent but gets the same
          // task and orderIds keys as the result event.
          event.putValue("task", analytics.buildTaskPayload(statusEvent, tripId, orderId, storeId));
          event.putValue("orderIds", orderIds);
          // doOnError only observes: after this event is sent, the error still reaches the
          // subscriber.
          analytics.analytics.sendEvent(event);
        });
  }

  /** The worker gave up on this status: a "cancelled" event. */
  public final void reportTaskStatusCancelled(List<String> orderIds, String tripId, String orderId,
      TaskEventStatus statusEvent, String storeId) {
    analytics.analytics.sendEvent(
        analytics.buildTaskStatusEvent(orderIds, statusEvent, storeId, tripId, orderId, "cancelled"));
  }
}
