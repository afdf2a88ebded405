package app.trips.deliveryprogress.items;

import com.miroro.sparkdriver.data.model.Task;

import t1.m.c.l;

/**
 * Passes the Task captured when the row was bound to observer on every click. The Task sent does
 * not change after construction.
 */
public final class AtDeliveryLocationClickAction extends l implements t1.m.b.a {
    public final r1.b.i0.c observer;
    public final Task task;

    public AtDeliveryLocationClickAction(r1.b.i0.c observer, Task task) {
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
