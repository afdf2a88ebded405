package app.referral;

/**
 * Adapts a no-argument function so it can run where run() is expected.
 */
public final class ActionRunnableWrapper implements r1.b.a0.a {
    public final t1.m.b.a action;

    public ActionRunnableWrapper(t1.m.b.a action) {
        this.action = action;
    }

    @Override
    public final void run() {
        t1.m.c.k.d(this.action.invoke(), "invoke(...)");
    }
}
