package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.Task;

import app.driver.error.DriverLimitException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error mapper for loading a task by id.
 */
public final class TaskErrorMapper<T, R> implements r1.b.a0.f {
    public static final TaskErrorMapper INSTANCE = new TaskErrorMapper();

    @Override // r1.b.a0.f
    public Object apply(Object o) {
        Throwable th2 = (Throwable) o;
        Intrinsics.checkNotNullParameter(th2, "it");
        // DriverLimitException yields a blank Task, whose empty id leads TaskOrderLinesMapper to
        // fetch order lines by the requested id. Every other throwable stays an error.
        return th2 instanceof DriverLimitException ? new r1.b.b0.e.f.p(new Task()) : new r1.b.b0.e.f.j(new r1.b.b0.b.a.i(th2));
    }
}
