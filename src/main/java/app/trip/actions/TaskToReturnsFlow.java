/*
 * Ignores the Task it receives, apart from rejecting null, and emits the picking event given at
 * construction, so ReturnsEventMapper's task update resolves back to the original event.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.Task;

import app.picking.PickingEventType;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TaskToReturnsFlow<T, R> implements Function {
    public final PickingEventType returnsSource;

    public TaskToReturnsFlow(PickingEventType pickingEventType) {
        this.returnsSource = pickingEventType;
    }

    @Override
    public Object apply(Object o) {
        Intrinsics.checkNotNullParameter((Task) o, "it");
        return Single.just(this.returnsSource);
    }
}
