package app.trips.deliveryprogress.items;

import com.miroro.sparkdriver.data.model.Task;

import t1.m.c.l;

/**
 * Sends the captured Task to the reschedule observer on each click. OrderInProgressItem attaches
 * it only when showReschedule is set.
 */
public final class RescheduleClickAction extends l implements t1.m.b.a {
    public final r1.b.i0.c observer;
    public final Task task;

    public RescheduleClickAction(r1.b.i0.c observer, Task task) {
        super(0);
        this.observer = observer;
        this.task = task;
    }

    @Override
    public Object invoke() {
        this.observer.g(this.task);
        return t1.h.a;
    }
}
