package app.task.trip;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;

import r1.b.a0.f;

import t1.m.c.Intrinsics;

/**
 * Yields whether a task's delivery status equals the NOT_SET name. The single shared instance
 * holds no state.
 */
public final class NotSetStatusPredicate<T, R> implements f {
    public static final NotSetStatusPredicate INSTANCE = new NotSetStatusPredicate<>();

    @Override
    public Object apply(Object item) {
        Task task = (Task) item;
        Intrinsics.e(task, "it");
        return Intrinsics.a(task.getDeliveryStatus(), TaskStatusType.NOT_SET.name());
    }
}
