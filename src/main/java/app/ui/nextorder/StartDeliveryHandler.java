/*
 * Adapts a Subject and a task into a no-argument Kotlin function; each call, such as a debounced
 * click on the start-delivery swipe button, pushes that same task to the subject and returns Unit.
 */
package app.ui.nextorder;

import com.miroro.sparkdriver.data.model.Task;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the task to the start delivery button observer when invoked.
 */
public final class StartDeliveryHandler extends Lambda implements kotlin.jvm.functions.Function0 {
    public final io.reactivex.subjects.Subject observer;
    public final Task $task;

    @Override
    public final Object invoke() {

        Task task = $task;
        // Emits on whichever thread invokes the handler.
        observer.onNext(task);

        return Unit.INSTANCE;
    }

    public StartDeliveryHandler(io.reactivex.subjects.Subject observer, Task task) {
        super(0);
        this.observer = observer;
        this.$task = task;
    }
}
