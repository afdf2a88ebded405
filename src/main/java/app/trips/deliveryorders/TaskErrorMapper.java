/*
 * Recovers a failed task lookup: a DriverLimitException becomes a Single of a new Task, and any
 * other Throwable becomes a Single that fails with that same error. onViewCreated applies its
 * single instance through onErrorResumeNext on getTask.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.Task;

import app.driver.error.DriverLimitException;

import kotlin.jvm.internal.Intrinsics;

public final class TaskErrorMapper<T, R> implements io.reactivex.functions.Function {
    public static final TaskErrorMapper INSTANCE = new TaskErrorMapper();

    @Override // io.reactivex.functions.Function
    public Object apply(Object o) {
        Throwable th2 = (Throwable) o;
        Intrinsics.checkNotNullParameter(th2, "it");
        return th2 instanceof DriverLimitException ? new io.reactivex.internal.operators.single.SingleJust(new Task()) : new io.reactivex.internal.operators.single.SingleError(io.reactivex.internal.functions.Functions.justCallable(th2));
    }
}
