/*
 * Bundle-building lambda, shared through the single INSTANCE, that stores an empty string under
 * STOP_ID with putSerializable, the same key StopIdBundleSetter fills from its captured stop id.
 */
package app.belnerel.scan.deliver;

import android.os.Bundle;

public final class EmptyStopIdBundleSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyStopIdBundleSetter INSTANCE = new EmptyStopIdBundleSetter();

    public EmptyStopIdBundleSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putSerializable("STOP_ID", "");
        return kotlin.Unit.INSTANCE;
    }
}
