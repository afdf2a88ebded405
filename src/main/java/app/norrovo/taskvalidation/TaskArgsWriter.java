/*
 * Writes a trip and a task into a Bundle under the NorroVoTaskValidationFragment.TRIP and
 * NorroVoTaskValidationFragment.TASK keys. It is a one-argument function, and its generic invoke
 * casts its argument and forwards to the Bundle-typed version.
 */
package app.norrovo.taskvalidation;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskArgsWriter extends Lambda implements Function1 {
    public final Trip trip;
    public final Task task;

    public final void invoke(Bundle $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Both values are stored as Serializable, so the reader must call getSerializable with
        // these same keys and cast the results back to Trip and Task.
        $receiver.putSerializable("NorroVoTaskValidationFragment.TRIP", this.trip);
        $receiver.putSerializable("NorroVoTaskValidationFragment.TASK", this.task);
    }

    public TaskArgsWriter(Trip trip, Task task) {
        super(1);
        this.trip = trip;
        this.task = task;
    }

    @Override
    public Object invoke(Object bundle) {
        // Passing anything other than a Bundle throws ClassCastException here.
        this.invoke((Bundle) bundle);
        return Unit.INSTANCE;
    }


}
