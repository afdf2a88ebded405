/*
 * Sets a new TripStatus on the fragment's selectedTrip in place, then asks the adapter to redraw
 * only the item at offerPosition.
 */
package app.offers.ui;

import app.offers.accepted2.AcceptedOffersFragment;

import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateTripStatus extends Lambda implements Function1 {
    public final TripStatus $tripStatus;

    public UpdateTripStatus(TripStatus tripStatus) {
        super(1);
        this.$tripStatus = tripStatus;
    }

    @Override
    public Object invoke(Object obj) {
        AcceptedOffersFragment acceptedOffersFragment = (AcceptedOffersFragment) obj;
        Intrinsics.checkNotNullParameter(acceptedOffersFragment, "$receiver");
        TripStatus tripStatus = this.$tripStatus;
        Intrinsics.checkNotNullParameter(tripStatus, "tripStatus");
        Trip trip = acceptedOffersFragment.selectedTrip;
        // selectedTrip must already be set. When it is null, the runtime throws
        // UninitializedPropertyAccessException with the name "tripTemp", so search for that text
        // when tracing the error. Only one row is notified, so offerPosition must still point at
        // the selected trip's item.
        if (trip != null) {
            trip.setStatus(tripStatus);
            acceptedOffersFragment.getAdapter().notifyItemChanged(acceptedOffersFragment.offerPosition);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripTemp");
        throw null;
    }
}
