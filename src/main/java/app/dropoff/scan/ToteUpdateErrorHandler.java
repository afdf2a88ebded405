/*
 * RxJava Consumer for a failed tote status update. It logs a tote error event with the trip id,
 * task id, tote, throwable and a readable message. It takes the same four values as
 * ToteUpdateAction, which handles the success case.
 */
package app.dropoff.scan;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action after container status update error occurred
 */

public final class ToteUpdateErrorHandler<T> implements Consumer {
  public final ScanDropOffRepositories repositories;
  public final Trip trip;
  public final Task task;
  public final Tote tote;

  public ToteUpdateErrorHandler(ScanDropOffRepositories scanDropOffRepositories, Trip trip, Task task, Tote tote) {
    repositories = scanDropOffRepositories;
    this.trip = trip;
    this.task = task;
    this.tote = tote;
  }

  @Override
  public void accept(Object o) {
    Throwable it = (Throwable) o;
    TripEventLogger tripAnalyticsManager = repositories.tripAnalyticsManager;
    String tripId = trip.getTripId();
    Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
    String id = task.getId();
    Intrinsics.checkNotNullExpressionValue(id, "task.id");
    Tote tote = this.tote;
    // The message joins the tote id and its status, so a tote with id A7 gives "Error on updating
    // container:A7 to " followed by the status's string form.
    StringBuilder sb = new StringBuilder();
    sb.append("Error on updating container:");
    sb.append(this.tote.getToteId());
    sb.append(" to ");
    sb.append(this.tote.getStatus());
    Intrinsics.checkNotNullExpressionValue(it, "it");
    tripAnalyticsManager.logToteError(tripId, id, tote, it, sb.toString());
  }

}
