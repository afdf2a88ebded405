/*
 * A zero-argument Kotlin function that emits its stored Task to its subject on each invocation and
 * returns Unit; OrderInProgressItem installs it as the at-delivery-location button's click
 * handler.
 */
package app.trips.deliveryprogress.items;

import com.miroro.sparkdriver.data.model.Task;

import kotlin.jvm.internal.Lambda;

public final class AtDeliveryLocationClickAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final io.reactivex.subjects.Subject observer;
    public final Task task;

    public AtDeliveryLocationClickAction(io.reactivex.subjects.Subject observer, Task task) {
        super(0);
        this.observer = observer;
        this.task = task;
    }

    @Override
    public Object invoke() {
        this.observer.onNext(this.task);
        return kotlin.Unit.INSTANCE;
    }
}
