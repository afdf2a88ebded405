package app.referral;

/**
 * accept forwards each value to the wrapped function and returns nothing.
 */
public final class UnitFunctionConsumer implements r1.b.a0.d {
    public final t1.m.b.l function;

    public UnitFunctionConsumer(t1.m.b.l function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        t1.m.c.k.d(this.function.invoke(t), "invoke(...)");
    }
}
