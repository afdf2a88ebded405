/*
 * Success callback for the loading-status update that stores the emitted trip on the presenter and
 * then logs that trip's id.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.pribeLor.ScanPickupItemsPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TripLoadingStatusLogger extends Lambda implements Function1 {
    public final ScanPickupItemsPresenter presenter;

    @Override
    public Object invoke(Object object) {
        Trip updatedTrip = (Trip) object;
        // A null trip throws here, so the presenter's trip is never replaced with null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updatedTrip, "it");
        presenter.trip = updatedTrip;
        StringBuilder builder = new StringBuilder("Trip:");
        Trip trip = presenter.trip;
        // The field is read back after the assignment. An unset trip throws an
        // uninitialized-property error, and throw null only ends the branch for Java's flow rules.
        if (trip == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        app.util.AppUtilsKt.logInfo("ScanPickupItemsPresenter", builder.append(trip.getTripId()).append(" has been updating to loading status").toString());
        return Unit.INSTANCE;
    }

    public TripLoadingStatusLogger(ScanPickupItemsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
