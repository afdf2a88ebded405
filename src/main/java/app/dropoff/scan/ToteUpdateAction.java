/*
 * An RxJava Action run after a tote's container status update completes. It logs a tote-scanned
 * analytics event with the trip id, the task id and the tote, all fixed when the action is built.
 * ToteUpdateErrorHandler covers the failure case.
 */
package app.dropoff.scan;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action after container status updated
 */

public final class ToteUpdateAction implements Action {
  public final ScanDropOffRepositories repositories;
  public final Trip trip;
  public final Task task;
  public final Tote tote;

  public ToteUpdateAction(ScanDropOffRepositories scanDropOffRepositories, Trip trip, Task task, Tote tote) {
    repositories = scanDropOffRepositories;
    this.trip = trip;
    this.task = task;
    this.tote = tote;
  }

  @Override
  public final void run() {
    TripEventLogger tripAnalyticsManager = repositories.tripAnalyticsManager;
    String tripId = trip.getTripId();
    // Both ids must be non-null, or the check throws before anything is logged.
    Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
    String id = task.getId();
    Intrinsics.checkNotNullExpressionValue(id, "task.id");
    tripAnalyticsManager.logToteScanned(tripId, id, tote);
  }
}
