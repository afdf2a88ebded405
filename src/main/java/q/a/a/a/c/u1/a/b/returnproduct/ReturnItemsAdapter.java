package q.a.a.a.c.u1.a.b.returnproduct;

import java.util.List;

import q1.a.b.FlexibleAdapter;
import q1.a.b.k.a;
import t1.m.c.Intrinsics;

public final class ReturnItemsAdapter extends FlexibleAdapter<a<?>> {

    public final ReturnListener listener;

    /**
     * Items go to the base adapter unchanged. Only the listener is kept here.
     */
    public ReturnItemsAdapter(List<? extends a<?>> orderItems, ReturnListener listener) {
        super((List)orderItems, (Object)null);
        Intrinsics.e(orderItems, "orderItems");
        Intrinsics.e(listener, "listener");
        this.listener = listener;
    }
}
