/*
 * Adapts a Kotlin no-argument function to an RxJava Action: run invokes the function and throws if
 * it returns null.
 */
package app.referral;

public final class ActionRunnableWrapper implements io.reactivex.functions.Action {
    public final kotlin.jvm.functions.Function0 action;

    public ActionRunnableWrapper(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}
