/*
 * A one-argument callback that writes a trip, a task and a driver into the Bundle it is given,
 * each as a serializable value under its own key.
 */
package app.elvirex.takepicture;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TakePictureArgs extends Lambda<Unit> implements Function1<Bundle, Unit> {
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
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        // The keys are plain strings, so any code that reads these arguments back must use exactly
        // the same text. A getSerializable call with a different key returns null.
        bundle.putSerializable("TakePictureFragment.TRIP", trip);
        bundle.putSerializable("TakePictureFragment.TASK", task);
        bundle.putSerializable("TakePictureFragment.DRIVER", driver);
        return Unit.INSTANCE;
    }
}
