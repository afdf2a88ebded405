package app.trips.deliveryprogress.items;

import com.miroro.sparkdriver.data.model.Task;

import t1.m.c.l;

/**
 * Sends the captured Task to the items observer on each click. OrderItem2 attaches it only when
 * the task has an item list.
 */
public final class TripItemsClickAction extends l implements t1.m.b.a {
    public final Task task;
    public final r1.b.i0.b observer;

    public TripItemsClickAction(Task task, boolean showItemsLabelClick, r1.b.i0.b observer) {
        super(0);
        this.task = task;
        this.observer = observer;
    }

    @Override
    public Object invoke() {
        this.observer.g(this.task);
        return t1.h.a;
    }
}
