/*
 * Kotlin one-argument lambda applied to a Bundle. It stores the trip, task and driver as
 * Serializable values under three keys and returns Unit. Whatever reads these arguments must use
 * the same key strings, so renaming one breaks the lookup.
 */
package app.dropoff.scan;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TripArgsBundler extends Lambda implements Function1 {
  public final Trip $trip;

  public final Task $task;
  public final Driver $driver;

  public TripArgsBundler(Trip trip, Task task, Driver driver) {
    // Arity 1 matches invoke, which takes the bundle.
    super(1);
    this.$trip = trip;
    this.$task = task;
    this.$driver = driver;
  }

  @Override
  public Object invoke(Object o) {
    Bundle bundle = (Bundle) o;
    Intrinsics.checkNotNullParameter(bundle, "$receiver");
    bundle.putSerializable("ScanDropOffItemsFragment.CURRENT_TRIP", this.$trip);
    bundle.putSerializable("ScanDropOffItemsFragment.CURRENT_TASK", this.$task);
    bundle.putSerializable("ScanDropOffItemsFragment.DRIVER", this.$driver);
    return Unit.INSTANCE;
  }
}
