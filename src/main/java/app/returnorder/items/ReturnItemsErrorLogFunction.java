package app.returnorder.items;

import app.util.AppUtilsKt;
import t1.m.c.k;

public final class ReturnItemsErrorLogFunction extends t1.m.c.l implements t1.m.b.l {
    public static final ReturnItemsErrorLogFunction INSTANCE = new ReturnItemsErrorLogFunction();

    public ReturnItemsErrorLogFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Logs the failure under the presenter's tag and returns without touching the view.
        Throwable it = (Throwable) o;
        k.e(it, "it");
        AppUtilsKt.logError("ReturnOrderItemsPresenter", it, null);
        return t1.h.a;
    }
}
