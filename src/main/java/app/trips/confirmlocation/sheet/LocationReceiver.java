/*
 * Takes a device Location and, if the presenter already holds a selected package address, asks the
 * view to confirm the delivery with the trip, task, address and location. With no address or no
 * attached view it does nothing and returns Unit. If the presenter, trip or task was never set, it
 * raises an uninitialized-property error.
 */
package app.trips.confirmlocation.sheet;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationReceiver extends Lambda implements Function1 {
    public final com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationActivity owner;

    public LocationReceiver(com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationActivity confirmLocationScreen) {
        super(1);
        this.owner = confirmLocationScreen;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Location location = (Location) obj;
        Intrinsics.checkNotNullParameter(location, "it");
        // The activity's presenter must be set before any location arrives.
        ConfirmLocationPresenter presenter = this.owner.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Intrinsics.checkNotNullParameter(location, "location");
        String address = presenter.address;
        // PackageLocationConsumer sets the address; until then, incoming locations are ignored.
        if (address != null) {
            ConfirmLocationView confirmLocationView = presenter.view;
            // With no view attached, nothing is shown and the location is dropped.
            if (confirmLocationView != null) {
                Trip trip = presenter.trip;
                if (trip == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
                Task task = presenter.task;
                if (task != null) {
                    confirmLocationView.confirmDeliveryLocation(trip, task, address, location);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("task");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
