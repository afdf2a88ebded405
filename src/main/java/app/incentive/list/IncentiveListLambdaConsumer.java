/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept passes the value on and discards the
 * result, throwing if the function returned null.
 */
package app.incentive.list;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IncentiveListLambdaConsumer implements io.reactivex.functions.Consumer {
    public final Function1 function;

    public IncentiveListLambdaConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}
