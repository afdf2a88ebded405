/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so it can be passed to doOnSuccess;
 * the function's return value is discarded.
 */
package app.auth;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function1) {
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Throws if the function returns null. A Unit-returning function such as AuthTokenSetter
        // always passes this check.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}
