/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept passes the value to the function and
 * discards the result, throwing if the function returned null.
 */
package app.incentive.history;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IncentiveHistoryLambdaConsumer implements io.reactivex.functions.Consumer {
    public final Function1 function;

    public IncentiveHistoryLambdaConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}
