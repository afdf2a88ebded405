/*
 * Stateless function, kept as one shared INSTANCE, that is invoked with an
 * AssociateCompletedTripsFragment, null-checks it and calls its refreshTrips. Any reloading
 * happens inside that fragment; the function just returns Unit.
 */
package app.offers.ui;

import com.miroro.sparkdriver.associate.feature.offer.completed.AssociateCompletedTripsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReloadCompletedTrips extends Lambda implements Function1 {
    public static final ReloadCompletedTrips INSTANCE = new ReloadCompletedTrips();

    public ReloadCompletedTrips() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AssociateCompletedTripsFragment associateCompletedTripsFragment = (AssociateCompletedTripsFragment) obj;
        Intrinsics.checkNotNullParameter(associateCompletedTripsFragment, "$receiver");
        associateCompletedTripsFragment.refreshTrips();
        return Unit.INSTANCE;
    }
}
