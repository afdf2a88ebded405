package app.returnorder.items;

import app.util.AppUtilsKt;
import t1.m.c.k;

public final class ReturnItemsErrorHandler extends t1.m.c.l implements t1.m.b.l {
    public static final ReturnItemsErrorHandler INSTANCE = new ReturnItemsErrorHandler();

    public ReturnItemsErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Logs under the presenter's tag; the error stops here and is not rethrown or shown.
        Throwable it = (Throwable) o;
        k.e(it, "it");
        AppUtilsKt.logError("ReturnOrderItemsPresenter", it, null);
        return t1.h.a;
    }
}
