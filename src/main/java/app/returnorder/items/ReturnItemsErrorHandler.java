/*
 * Logs a Throwable under the ReturnOrderItemsPresenter tag and returns Unit, which is the shape a
 * Kotlin error callback such as rxkotlin's subscribeBy onError expects.
 */
package app.returnorder.items;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnItemsErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * It holds no state, so the single instance can be shared.
     */
    public static final ReturnItemsErrorHandler INSTANCE = new ReturnItemsErrorHandler();

    public ReturnItemsErrorHandler() {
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
