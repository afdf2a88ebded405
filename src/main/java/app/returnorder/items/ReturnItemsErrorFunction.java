/*
 * Error callback that logs a Throwable under the ReturnOrderItemsPresenter tag;
 * TaskSelectedFunction passes its shared instance to subscribeBy for the returnable-items request.
 */
package app.returnorder.items;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnItemsErrorFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The class has no state, so one shared instance serves every caller.
     */
    public static final ReturnItemsErrorFunction INSTANCE = new ReturnItemsErrorFunction();

    public ReturnItemsErrorFunction() {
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
