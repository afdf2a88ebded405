/*
 * An RxJava Function that maps a Task to a Boolean, true only when its delivery status string
 * equals the NOT_SET name, so a null status gives false. INSTANCE is a shared stateless instance.
 */
package app.task.trip;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class NotSetStatusPredicate<T, R> implements Function {
    public static final NotSetStatusPredicate INSTANCE = new NotSetStatusPredicate<>();

    @Override
    public Object apply(Object item) {
        Task task = (Task) item;
        Intrinsics.checkNotNullParameter(task, "it");
        return Intrinsics.areEqual(task.getDeliveryStatus(), TaskStatusType.NOT_SET.name());
    }
}
