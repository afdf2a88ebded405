/*
 * Consumer run by TaskTotesLoader's doOnSuccess once fetched totes are saved. It ignores the
 * emitted value and builds a "trip" event with action "refreshTotesForTask". It adds the loader's
 * task as a map under "task" and the trip id under "tripId", then sends the event through the trip
 * event logger.
 */
package app.dropoff.scan;

import com.miroro.sparkdriver.data.model.Task;

import java.util.Objects;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import anivia.tracker.core.AnalyticsEvent;

/**
 * Logs the analytics event for refreshing the totes of a task
 */

public final class TotesRefreshEvent<T> implements Consumer {
  public final TaskTotesLoader loader;

  public TotesRefreshEvent(TaskTotesLoader taskTotesLoader) {
    loader = taskTotesLoader;
  }

  @Override
  public void accept(Object o) {
    // Trip and task come from the loader, so the event describes the task the loader was built
    // for, not anything in the saved result.
    TaskTotesLoader loader = this.loader;
    TripEventLogger analyticsManager = loader.repositories.tripAnalyticsManager;
    String tripId = loader.trip.getTripId();
    Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
    Task task = this.loader.task;
    Objects.requireNonNull(analyticsManager);
    Intrinsics.checkNotNullParameter(tripId, "tripId");
    Intrinsics.checkNotNullParameter(task, "task");
    Intrinsics.checkNotNullParameter(task, "task");
    Intrinsics.checkNotNullParameter("trip", "eventType");
    Intrinsics.checkNotNullParameter("refreshTotesForTask", "actionType");
    AnalyticsEvent event = analyticsManager.buildEvent2("trip", "refreshTotesForTask");
    event.putValue("task", analyticsManager.taskToMap(task));
    Intrinsics.checkNotNullExpressionValue(event, "buildEvent(eventType, ac\u2026TASK, setupTaskMap(task))");
    event.params.put("tripId", tripId);
    Intrinsics.checkNotNullExpressionValue(event, "buildEventWithTask(task,\u2026utString(TRIP_ID, tripId)");
    analyticsManager.sendEvent(event);
  }

}
