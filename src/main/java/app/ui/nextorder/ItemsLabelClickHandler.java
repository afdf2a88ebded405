package app.ui.nextorder;

import com.miroro.sparkdriver.data.model.Task;

import t1.h;
import t1.m.c.l;

/**
 * Passes the task to the items label click observer when invoked.
 */
public final class ItemsLabelClickHandler extends l implements t1.m.b.a {
    /**
     * Task captured when the handler is built, so each click passes the task from the bind that
     * made this handler.
     */
    public final Task $task;
    public final r1.b.i0.b observer;

    @Override
    public final Object invoke() {
        Task task = $task;

        r1.b.i0.b observer = this.observer;

        // Runs on each debounced click of the items label.
        observer.g(task);
        return h.a;
    }

    public ItemsLabelClickHandler(NextOrderItem.NextOrderViewHolder nextOrderViewHolder, Task task, r1.b.i0.b observer) {
        super(0);
        this.$task = task;
        this.observer = observer;
    }
}
