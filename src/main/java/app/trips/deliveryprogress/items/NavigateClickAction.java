/*
 * A zero-argument Kotlin function that pushes its stored Task into the subject on every invocation
 * and returns Unit; OrderInProgressItem binds it to the navigate button.
 */
package app.trips.deliveryprogress.items;

import com.miroro.sparkdriver.data.model.Task;

import kotlin.jvm.internal.Lambda;

public final class NavigateClickAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final io.reactivex.subjects.Subject observer;
    public final Task task;

    public NavigateClickAction(io.reactivex.subjects.Subject observer, Task task) {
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
