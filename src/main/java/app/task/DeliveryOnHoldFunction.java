package app.task;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a DELIVERY_ON_HOLD status change for use in an RxJava flatMap. The trip, task and
 * location are captured when the function is built. The value that arrives from upstream is only
 * null-checked, so the update always applies to the captured task. The returned Single saves the
 * status locally first and then sends it to the remote updater.
 */
public final class DeliveryOnHoldFunction<T, R> implements io.reactivex.functions.Function {
    public final TaskRepository repository;
    public final Trip trip;
    public final Task task;
    public final Location location;

    public DeliveryOnHoldFunction(TaskRepository taskRepository, Trip trip, Task task, Location location) {
        this.repository = taskRepository;
        this.trip = trip;
        this.task = task;
        this.location = location;
    }

    @Override
    public Object apply(Object value) {
        Intrinsics.checkNotNullParameter((Task) value, "it");
        return this.repository.updateTaskStatus(this.trip, this.task, TaskStatusType.DELIVERY_ON_HOLD, this.location);
    }
}
