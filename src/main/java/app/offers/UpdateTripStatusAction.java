/*
 * A function object that sets a captured TripStatus on an AcceptedOffersFragment's tripTemp and
 * redraws only the adapter row at selectedPosition.
 */
package app.offers;

import app.offers.accepted.AcceptedOffersFragment;

import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateTripStatusAction extends Lambda<Unit> implements Function1<AcceptedOffersFragment, Unit> {
    public final TripStatus tripStatus;

    public UpdateTripStatusAction(TripStatus tripStatus) {
        super(1);
        this.tripStatus = tripStatus;
    }

    @Override
    public Unit invoke(AcceptedOffersFragment receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        TripStatus tripStatus = this.tripStatus;
        // A null status throws here, before the trip is changed.
        Intrinsics.checkNotNullParameter(tripStatus, "tripStatus");
        Trip trip = receiver.tripTemp;
        if (trip != null) {
            trip.setStatus(tripStatus);
            receiver.getAdapter().notifyItemChanged(receiver.selectedPosition);
            return Unit.INSTANCE;
        }
        // If tripTemp was never assigned, this throws with nothing changed and no row redrawn.
        Intrinsics.throwUninitializedPropertyAccessException("tripTemp");
        throw null;
    }
}
