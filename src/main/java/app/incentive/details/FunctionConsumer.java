/*
 * Adapts a Kotlin Function1 to an RxJava Consumer by calling the function on each value it
 * receives.
 */
package app.incentive.details;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    public final Function1 handler;

    public FunctionConsumer(Function1 function) {
        this.handler = function;
    }

    @Override
    public final void accept(Object value) {
        // The handler's return value must not be null. A Unit-returning function passes, while one
        // that returns null fails here.
        Intrinsics.checkNotNullExpressionValue(this.handler.invoke(value), "invoke(...)");
    }
}
