/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer for error callbacks: accept forwards
 * the value and throws if the function's result is null.
 */
package app.referral;

public final class ErrorFunctionConsumer implements io.reactivex.functions.Consumer {
    public final kotlin.jvm.functions.Function1 function;

    public ErrorFunctionConsumer(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}
