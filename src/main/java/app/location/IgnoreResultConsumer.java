package app.location;

import r1.b.a0.d;

/**
 * Discards the t1.h result. INSTANCE is shared because it holds no state.
 */
public final class IgnoreResultConsumer<T> implements d<t1.h> {
    public static final IgnoreResultConsumer INSTANCE = new IgnoreResultConsumer();

    public final void ignore(t1.h unit) {
    }

    @Override // r1.b.a0.d
    public void accept(t1.h unit) {
        ignore(unit);
    }
}
