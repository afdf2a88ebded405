package app.belnerel.scan.deliver;

import android.os.Bundle;

/**
 * Shared instance that writes a blank value under the same "STOP_ID" key that StopIdBundleSetter
 * uses.
 */
public final class EmptyStopIdBundleSetter extends t1.m.c.l implements t1.m.b.l {
    public static final EmptyStopIdBundleSetter INSTANCE = new EmptyStopIdBundleSetter();

    public EmptyStopIdBundleSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        t1.m.c.k.e(bundle, "$receiver");
        bundle.putSerializable("STOP_ID", "");
        return t1.h.a;
    }
}
