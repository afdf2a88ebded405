/*
 * Kotlin one-argument function that writes the given stop id under STOP_ID and sets
 * OPEN_FOR_PICKUP_FLOW to true in a Bundle. The flag is true on every call, and a null stop id is
 * stored as null.
 */
package app.pribelor.presenter;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StopArgs extends Lambda implements Function1 {
    public final String $stopId;

    public StopArgs(String stopId) {
        super(1);
        this.$stopId = stopId;
    }

    @Override
    public Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putString("STOP_ID", this.$stopId);
        bundle.putBoolean("OPEN_FOR_PICKUP_FLOW", true);
        return Unit.INSTANCE;
    }
}
