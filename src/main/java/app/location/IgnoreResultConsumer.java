package app.location;

import io.reactivex.functions.Consumer;

/**
 * Discards the Unit result. INSTANCE is shared because it holds no state.
 */
public final class IgnoreResultConsumer<T> implements Consumer<kotlin.Unit> {
    public static final IgnoreResultConsumer INSTANCE = new IgnoreResultConsumer();

    public final void ignore(kotlin.Unit unit) {
    }

    @Override // Consumer
    public void accept(kotlin.Unit unit) {
        ignore(unit);
    }
}
