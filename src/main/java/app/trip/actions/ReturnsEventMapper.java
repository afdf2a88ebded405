/*
 * Maps a picking event to a Single that emits the same event, marking the current task
 * PICKING_COMPLETE locally first unless the event is ERROR.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.TaskStatusType;

import app.picking.PickingEventType;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnsEventMapper<T, R> implements Function {
    public final TripActions presenter;

    public ReturnsEventMapper(TripActions tripActions) {
        this.presenter = tripActions;
    }

    @Override
    public Object apply(Object o) {
        PickingEventType pickingEventType = (PickingEventType) o;
        Intrinsics.checkNotNullParameter(pickingEventType, "event");
        // ERROR skips the status update, so a failed picking never completes the task.
        if (pickingEventType == PickingEventType.ERROR) {
            return new SingleJust<>(pickingEventType);
        }
        // If the status update fails, that error replaces the event.
        return this.presenter.taskRepository.updateTaskStatusLocalOnly(TaskStatusType.PICKING_COMPLETE).flatMap(new TaskToReturnsFlow<>(pickingEventType));
    }
}
