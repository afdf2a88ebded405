package app.returnorder.items;

import app.util.AppUtilsKt;
import t1.m.c.k;

public final class ReturnItemsErrorFunction extends t1.m.c.l implements t1.m.b.l {
    public static final ReturnItemsErrorFunction INSTANCE = new ReturnItemsErrorFunction();

    public ReturnItemsErrorFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Failures are logged under the presenter's tag and never passed on to the view.
        Throwable it = (Throwable) o;
        k.e(it, "it");
        AppUtilsKt.logError("ReturnOrderItemsPresenter", it, null);
        return t1.h.a;
    }
}
