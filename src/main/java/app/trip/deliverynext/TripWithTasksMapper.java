/*
 * Writes a fetched task list into the trip captured at construction and emits that trip.
 * Downstream therefore receives the same, now updated, trip instance.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TripWithTasksMapper<T, R> implements Function {
   public final Trip trip;

   @Override
   public Object apply(Object o) {
      List it = (List)o;
      Intrinsics.checkNotNullParameter(it, "it");
      Trip trip = this.trip;
      Intrinsics.checkNotNullExpressionValue(trip, "trip");
      trip.setDeliveryTasks(it);
      return this.trip;
   }

   public TripWithTasksMapper(Trip trip) {
      this.trip = trip;
   }
}
