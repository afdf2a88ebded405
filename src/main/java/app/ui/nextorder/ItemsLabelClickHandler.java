/*
 * Wraps a task and a PublishSubject as a no-argument Kotlin function, so that each call emits that
 * task to the subject and returns Unit; NextOrderItem installs it as the debounced click listener
 * on the order amount view.
 */
package app.ui.nextorder;

import com.miroro.sparkdriver.data.model.Task;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the task to the items label click observer when invoked.
 */
public final class ItemsLabelClickHandler extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Task $task;
    public final io.reactivex.subjects.PublishSubject observer;

    @Override
    public final Object invoke() {
        Task task = $task;

        this.observer.onNext(task);
        return Unit.INSTANCE;
    }

    /**
     * The view holder argument is accepted but never stored; only the task and the subject are
     * kept.
     */
    public ItemsLabelClickHandler(NextOrderItem.NextOrderViewHolder nextOrderViewHolder, Task task, io.reactivex.subjects.PublishSubject observer) {
        super(0);
        this.$task = task;
        this.observer = observer;
    }
}
