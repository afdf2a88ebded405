package belnerel.scan.containers;

import com.miroro.swift.belnerel.model.OrderLine;

import t1.h;
import t1.m.c.l;

public final class ContainerRemoveAction extends l implements t1.m.b.a {
    public final t1.m.b.l callback;
    public final OrderLine container;

    public ContainerRemoveAction(t1.m.b.l function1, OrderLine orderLine) {
        super(0);
        this.callback = function1;
        this.container = orderLine;
    }

    @Override
    public Object invoke() {
        // Hands the callback the container's getId(), not the line id shown in the row.
        this.callback.invoke(this.container.getId());
        return h.a;
    }
}
