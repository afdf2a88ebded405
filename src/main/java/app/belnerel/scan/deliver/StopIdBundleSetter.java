package app.belnerel.scan.deliver;

import android.os.Bundle;

/**
 * Stores the stop id under "STOP_ID", the same key EmptyStopIdBundleSetter writes.
 */
public final class StopIdBundleSetter extends t1.m.c.l implements t1.m.b.l {
    public final String $stopId;

    public StopIdBundleSetter(String stopId) {
        super(1);
        this.$stopId = stopId;
    }

    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        t1.m.c.k.e(bundle, "$receiver");
        bundle.putSerializable("STOP_ID", this.$stopId);
        return t1.h.a;
    }
}
