/*
 * Click handler that, when invoked, pushes the captured task into the captured subject and returns
 * Unit.
 */
package app.trip.details.stops;

import com.miroro.sparkdriver.data.model.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TaskClickLambda extends Lambda implements Function0 {
    public final /* synthetic */ Task $task;
    public final /* synthetic */ io.reactivex.subjects.PublishSubject $itemsLabelClickObserver;

    @Override
    public Object invoke() {
        // The task is the one captured when the listener was built at bind time, so each listener
        // emits its own item's task.
        this.$itemsLabelClickObserver.onNext(this.$task);
        return Unit.INSTANCE;
    }

    // The holder is passed in but not kept.
    public TaskClickLambda(DropOffItem.DropOffHolder dropOffHolder, Task task, io.reactivex.subjects.PublishSubject itemsLabelClickObserver) {
        super(0);
        this.$task = task;
        this.$itemsLabelClickObserver = itemsLabelClickObserver;
    }
}
