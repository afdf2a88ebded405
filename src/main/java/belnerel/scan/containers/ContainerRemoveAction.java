/*
 * Click action for a container row's remove control. It invokes the supplied callback with the
 * container's id and returns Unit, as Function0 requires.
 */
package belnerel.scan.containers;

import com.miroro.swift.belnerel.model.OrderLine;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ContainerRemoveAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final OrderLine container;

    public ContainerRemoveAction(kotlin.jvm.functions.Function1 function1, OrderLine orderLine) {
        super(0);
        this.callback = function1;
        this.container = orderLine;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(this.container.getId());
        return Unit.INSTANCE;
    }
}
