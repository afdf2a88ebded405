package app.trip.details.stops;

import com.miroro.sparkdriver.data.model.Task;

import t1.Unit;
import t1.m.b.Function0;
import t1.m.c.Lambda;

/**
 * Click callback for the item count label. It holds the task and the observer, and each invoke
 * calls g on the observer with that task.
 */
public final class TaskClickLambda extends Lambda implements Function0 {
    public final /* synthetic */ Task $task;
    public final /* synthetic */ r1.b.i0.b $itemsLabelClickObserver;

    @Override
    public Object invoke() {
        this.$itemsLabelClickObserver.g(this.$task);
        return Unit.a;
    }

    // The holder is passed in but not kept.
    public TaskClickLambda(DropOffItem.DropOffHolder dropOffHolder, Task task, r1.b.i0.b itemsLabelClickObserver) {
        super(0);
        this.$task = task;
        this.$itemsLabelClickObserver = itemsLabelClickObserver;
    }
}
