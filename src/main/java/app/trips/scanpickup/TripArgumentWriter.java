/*
 * Stores the captured trip as a Serializable in a Bundle under the key
 * ScanPickupItemsFragment.CURRENT_TRIP, and any reader of the trip must use the same key.
 */
package app.trips.scanpickup;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TripArgumentWriter extends Lambda implements Function1 {
    public final Trip trip;

    @Override
    public Object invoke(Object object) {
        Bundle bundle = (Bundle) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putSerializable("ScanPickupItemsFragment.CURRENT_TRIP", this.trip);
        return Unit.INSTANCE;
    }

    public TripArgumentWriter(Trip trip) {
        super(1);
        this.trip = trip;
    }
}
