/*
 * Bundle-building lambda that stores the captured stop id under STOP_ID with putSerializable, the
 * key EmptyStopIdBundleSetter fills with an empty string; readers must use that exact key.
 */
package app.belnerel.scan.deliver;

import android.os.Bundle;

public final class StopIdBundleSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String $stopId;

    public StopIdBundleSetter(String stopId) {
        super(1);
        this.$stopId = stopId;
    }

    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putSerializable("STOP_ID", this.$stopId);
        return kotlin.Unit.INSTANCE;
    }
}
