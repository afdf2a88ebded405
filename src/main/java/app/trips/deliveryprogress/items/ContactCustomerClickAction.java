package app.trips.deliveryprogress.items;

import t1.m.c.l;

/**
 * Holds no Task of its own. At click time it reads the task from the holder's owning item, the
 * item that created this holder.
 */
public final class ContactCustomerClickAction extends l implements t1.m.b.a {
    public final OrderInProgressItem.OrderInProgressViewHolder holder;
    public final r1.b.i0.c observer;

    public ContactCustomerClickAction(OrderInProgressItem.OrderInProgressViewHolder holder, r1.b.i0.c observer) {
        super(0);
        this.holder = holder;
        this.observer = observer;
    }

    @Override
    public Object invoke() {
        this.observer.g(this.holder.getItem().task);
        return t1.h.a;
    }
}
