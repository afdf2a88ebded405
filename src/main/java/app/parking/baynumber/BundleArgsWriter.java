/*
 * Function that fills a Bundle with the parking-bay screen's arguments. It writes TRIP_ID,
 * PARKING_LIST, SOURCE and STORE_ID from the values it was built with. Every invocation writes the
 * same four entries into the bundle it receives.
 */
package app.parking.baynumber;

import android.os.Bundle;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BundleArgsWriter extends Lambda implements Function1 {
    /**
     * This list is stored with putSerializable, so the bundle can be saved only if the list's
     * elements are Serializable.
     */
    public final ArrayList $parkingBayNumbers;
    public final ParkingNumberSource $source;
    public final String $storeId;
    public final String $tripId;

    public BundleArgsWriter(String tripId, ArrayList arrayList, ParkingNumberSource parkingNumberSource, String storeId) {
        super(1);
        this.$tripId = tripId;
        this.$parkingBayNumbers = arrayList;
        this.$source = parkingNumberSource;
        this.$storeId = storeId;
    }

    @Override
    public Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putString("TRIP_ID", this.$tripId);
        bundle.putSerializable("PARKING_LIST", this.$parkingBayNumbers);
        // Enums are Serializable, so the source survives a saved bundle as PICKUP or RETURN.
        bundle.putSerializable("SOURCE", this.$source);
        bundle.putString("STORE_ID", this.$storeId);
        // It returns Unit because its only effect is on the bundle passed in.
        return Unit.INSTANCE;
    }
}
