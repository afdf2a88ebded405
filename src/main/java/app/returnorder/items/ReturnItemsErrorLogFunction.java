/*
 * Kotlin error callback that takes a Throwable, rejects null, logs it with the
 * ReturnOrderItemsPresenter tag and a null third argument, and returns Unit.
 */
package app.returnorder.items;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnItemsErrorLogFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The class keeps no fields, so this one instance is reused.
     */
    public static final ReturnItemsErrorLogFunction INSTANCE = new ReturnItemsErrorLogFunction();

    public ReturnItemsErrorLogFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Throwable it = (Throwable) o;
        Intrinsics.checkNotNullParameter(it, "it");
        AppUtilsKt.logError("ReturnOrderItemsPresenter", it, null);
        return kotlin.Unit.INSTANCE;
    }
}
