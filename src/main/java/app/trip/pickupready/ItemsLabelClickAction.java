/*
 * Kotlin no-argument function used as a click handler: when invoked it emits the captured task on
 * the captured subject and returns Unit.
 */
package app.trip.pickupready;

import com.miroro.sparkdriver.data.model.Task;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemsLabelClickAction extends Lambda implements Function0 {
    public final io.reactivex.subjects.PublishSubject $itemsLabelClickObserver;
    public final Task $task;

    @Override
    public Object invoke() {
        // Every invocation sends the same task instance, so subscribers learn which order row was
        // tapped.
        this.$itemsLabelClickObserver.onNext(this.$task);
        return Unit.INSTANCE;
    }

    public ItemsLabelClickAction(LoadOrderItem.LoadOrderViewHolder loadOrderViewHolder, boolean clickable, Task task, io.reactivex.subjects.PublishSubject observer) {
        super(0);
        this.$task = task;
        this.$itemsLabelClickObserver = observer;
    }
}
