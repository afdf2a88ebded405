package app.trips.deliveryprogress.items;

import kotlin.jvm.internal.Lambda;

/**
 * Holds no Task of its own. At click time it reads the task from the holder's owning item, the
 * item that created this holder.
 */
public final class ContactCustomerClickAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final OrderInProgressItem.OrderInProgressViewHolder holder;
    public final io.reactivex.subjects.Subject observer;

    public ContactCustomerClickAction(OrderInProgressItem.OrderInProgressViewHolder holder, io.reactivex.subjects.Subject observer) {
        super(0);
        this.holder = holder;
        this.observer = observer;
    }

    @Override
    public Object invoke() {
        this.observer.onNext(this.holder.getItem().task);
        return kotlin.Unit.INSTANCE;
    }
}
