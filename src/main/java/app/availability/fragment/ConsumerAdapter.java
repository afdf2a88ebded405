package app.availability.fragment;

import r1.b.a0.d;

import t1.m.c.k;

public final class ConsumerAdapter
implements d {
    public final t1.m.b.l function;

    public ConsumerAdapter(t1.m.b.l function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        // Passes each value to the function and drops its result.
        k.d(this.function.invoke(o), "invoke(...)");
    }
}
