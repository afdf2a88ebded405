/*
 * Flexible adapter over a prebuilt list of return rows; it also holds a ReturnListener and adds no
 * behavior of its own.
 */
package q.a.a.a.c.u1.a.b.returnproduct;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnItemsAdapter extends FlexibleAdapter<AbstractFlexibleItem<?>> {

    public final ReturnListener listener;

    public ReturnItemsAdapter(List<? extends AbstractFlexibleItem<?>> orderItems, ReturnListener listener) {
        // Java requires the superclass call first, so the list reaches FlexibleAdapter before the
        // null checks run.
        super((List)orderItems, (Object)null);
        Intrinsics.checkNotNullParameter(orderItems, "orderItems");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }
}
