package app.incentive.details;

import t1.m.b.Function1;

import t1.m.c.Intrinsics;

/**
 * Adapts a Function1 to the consumer interface. The handler's return value is not kept.
 */
public final class FunctionConsumer implements r1.b.a0.Consumer {
    public final Function1 handler;

    public FunctionConsumer(Function1 function) {
        this.handler = function;
    }

    @Override
    public final void accept(Object value) {
        Intrinsics.d(this.handler.invoke(value), "invoke(...)");
    }
}
