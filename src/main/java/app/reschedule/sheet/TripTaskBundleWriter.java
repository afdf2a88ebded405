/*
 * Writes a trip, a task and a location into an Android Bundle under the keys "TRIP", "TASK" and
 * "LOCATION"; whatever reads the bundle must use the same keys.
 */
package app.reschedule.sheet;

import android.location.Location;
import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TripTaskBundleWriter extends Lambda<Unit> implements Function1<Bundle, Unit> {
    public final Trip trip;
    public final Task task;
    public final Location location;

    public TripTaskBundleWriter(Trip trip, Task task, Location location) {
        super(1);
        this.trip = trip;
        this.task = task;
        this.location = location;
    }

    @Override
    public Unit invoke(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        // putSerializable takes Serializable values and putParcelable a Parcelable, so Trip and
        // Task are Serializable and Location is Parcelable.
        bundle.putSerializable("TRIP", this.trip);
        bundle.putSerializable("TASK", this.task);
        bundle.putParcelable("LOCATION", this.location);
        return Unit.INSTANCE;
    }
}
