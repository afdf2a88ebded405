/*
 * A zero-argument Kotlin function that emits its stored Task to the PublishSubject on each
 * invocation and returns Unit; OrderItem2 installs it on the item-count view when the flag and
 * order lines allow.
 */
package app.trips.deliveryprogress.items;

import com.miroro.sparkdriver.data.model.Task;

import kotlin.jvm.internal.Lambda;

public final class TripItemsClickAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Task task;
    public final io.reactivex.subjects.PublishSubject observer;

    public TripItemsClickAction(Task task, boolean showItemsLabelClick, io.reactivex.subjects.PublishSubject observer) {
        super(0);
        this.task = task;
        this.observer = observer;
    }

    @Override
    public Object invoke() {
        this.observer.onNext(this.task);
        return kotlin.Unit.INSTANCE;
    }
}
