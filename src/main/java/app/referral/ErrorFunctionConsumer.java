package app.referral;

/**
 * Forwards each error to the wrapped one-argument function and returns nothing.
 */
public final class ErrorFunctionConsumer implements r1.b.a0.d {
    public final t1.m.b.l function;

    public ErrorFunctionConsumer(t1.m.b.l function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        t1.m.c.k.d(this.function.invoke(t), "invoke(...)");
    }
}
