/*
 * Maps a trip to its delivery task list, which the pickup screen's loading chain flattens into
 * single tasks before grouping them by status.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.trip.Trip;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TripToTasksMapper<T, R> implements Function {
  public static final TripToTasksMapper INSTANCE = new TripToTasksMapper<>();

  @Override
  public Object apply(Object o) {
    Trip trip = (Trip) o;
    Intrinsics.checkNotNullParameter(trip, "it");
    return trip.getDeliveryTasks();
  }
}
