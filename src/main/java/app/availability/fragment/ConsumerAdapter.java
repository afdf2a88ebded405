/*
 * Adapts a one-argument function into an Rx consumer: each item is passed to the function and the
 * result, which must be non-null, is discarded.
 */
package app.availability.fragment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter
implements Consumer {
    public final kotlin.jvm.functions.Function1 function;

    public ConsumerAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        // Throws if the function returns null, so functions used here must return a value such as
        // Unit.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(o), "invoke(...)");
    }
}
