/*
 * Adapts a Kotlin Function1 to an RxJava Consumer by passing each value to the function.
 */
package app.trips.confirmarrival;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer<Object> {
    public final Function1 function;

    public FunctionConsumer(Function1 lVar) {
        this.function = lVar;
    }

    @Override
    public final void accept(Object t) {
        // The function's result is discarded but must be non-null; a null return throws here.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}
