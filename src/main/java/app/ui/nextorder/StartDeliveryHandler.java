package app.ui.nextorder;

import com.miroro.sparkdriver.data.model.Task;

import t1.h;
import t1.m.c.l;

/**
 * Passes the task to the start delivery button observer when invoked.
 */
public final class StartDeliveryHandler extends l implements t1.m.b.a {
    /**
     * Each bind makes a new handler, so a click passes the task from the bind that made it.
     */
    public final r1.b.i0.c observer;
    public final Task $task;

    @Override
    public final Object invoke() {

        Task task = $task;
        r1.b.i0.c startObserver = observer;
        // Runs on each debounced click of the start button.
        startObserver.g(task);

        return h.a;
    }

    public StartDeliveryHandler(r1.b.i0.c observer, Task task) {
        super(0);
        this.observer = observer;
        this.$task = task;
    }
}
