/*
 * Bundle receiver callback that stores the trip given at construction as a serializable under the
 * key "TRIP"; whatever reads it back must use that same key.
 */
package app.trip.actions;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TripBundleWriter extends Lambda implements Function1 {
    public final Trip trip;

    public TripBundleWriter(Trip trip) {
        super(1);
        this.trip = trip;
    }

    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        // A null bundle throws before anything is written.
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putSerializable("TRIP", this.trip);
        return Unit.INSTANCE;
    }
}
