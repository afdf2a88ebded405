package q.a.a.a.c.e.available;

import app.util.AppUtilsKt;

import t1.m.c.k;
import t1.m.c.l;

/**
 * One shared instance that logs any error under the available presenter's tag with a generic
 * message.
 */
public final class AvailableErrorLogger extends l implements t1.m.b.l {
    public static final AvailableErrorLogger INSTANCE = new AvailableErrorLogger();

    public AvailableErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable th = (Throwable) o;
        k.e(th, "it");
        AppUtilsKt.logError("TripDetailsAvailablePresenter", th, "Something went wrong");
        return t1.h.a;
    }
}
