package app.elvirex.takepicture;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import t1.Unit;
import t1.m.b.Function1;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

/**
 * Fills a fragment argument bundle with trip, task and driver. The key strings must match the ones
 * the fragment reads back.
 */
public final class TakePictureArgs extends Lambda implements Function1<Bundle, Unit> {
    public final Trip trip;
    public final Task task;
    public final Driver driver;

    public TakePictureArgs(Trip trip, Task task, Driver driver) {
        super(1);
        this.trip = trip;
        this.task = task;
        this.driver = driver;
    }

    @Override
    public Unit invoke(Bundle $receiver) {
        Bundle bundle = $receiver;
        Intrinsics.e(bundle, "$receiver");
        // A null trip, task or driver is stored as null, not rejected.
        bundle.putSerializable("TakePictureFragment.TRIP", trip);
        bundle.putSerializable("TakePictureFragment.TASK", task);
        bundle.putSerializable("TakePictureFragment.DRIVER", driver);
        return Unit.a;
    }
}
