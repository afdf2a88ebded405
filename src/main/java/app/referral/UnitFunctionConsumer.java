/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer: accept forwards each value and
 * throws if the function returns null.
 */
package app.referral;

public final class UnitFunctionConsumer implements io.reactivex.functions.Consumer {
    public final kotlin.jvm.functions.Function1 function;

    public UnitFunctionConsumer(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.function.invoke(t), "invoke(...)");
    }
}
