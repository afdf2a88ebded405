/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer that calls the function with each
 * emitted value and discards its result.
 */
package app.myzone;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object p0) {
        // The result must be non-null; a null return makes this check throw a
        // NullPointerException.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(p0), "invoke(...)");
    }
}
