/*
 * Fills a Bundle with the driver, trip and task it was built with, as a one-argument Kotlin
 * function. It takes the Bundle as its receiver. The three keys are fixed strings prefixed with
 * "FeedbackFragment.", so whatever reads the arguments must use the same strings.
 */
package app.ui.feedback;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackArguments extends Lambda<Unit> implements Function1<Bundle, Unit> {

    public final Driver driver;
    public final Trip trip;
    public final Task task;

    @Override
    public Unit invoke(Bundle bundle) {
        Bundle $receiver = bundle;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // putSerializable only accepts Serializable values, so Driver, Trip and Task must
        // implement it for this to compile.
        $receiver.putSerializable("FeedbackFragment.DRIVER_ARGUMENT", this.driver);
        $receiver.putSerializable("FeedbackFragment.TRIP_ARGUMENT", this.trip);
        $receiver.putSerializable("FeedbackFragment.TASK_ARGUMENT", this.task);
        return Unit.INSTANCE;
    }

    public FeedbackArguments(Driver driver, Trip trip, Task task) {
        // The arity passed to Lambda is 1, matching the single Bundle parameter of Function1.
        super(1);
        this.driver = driver;
        this.trip = trip;
        this.task = task;
    }
}
