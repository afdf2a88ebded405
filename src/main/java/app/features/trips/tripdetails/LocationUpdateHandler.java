package app.features.trips.tripdetails;

import android.location.Location;

import t1.Unit;
import t1.m.b.Function1;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

/**
 * On each location update, asks the presenter to check whether the trip has started. This happens
 * only when Z0 returns true for the callback's owner.
 */
public final class LocationUpdateHandler extends Lambda implements Function1 {
    public final LocationUpdatesCallback $callback;

    public LocationUpdateHandler(LocationUpdatesCallback callback) {
        super(1);
        this.$callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        Location location = (Location) o;
        Intrinsics.e(location, "it");
        if (m1.c0.b.Z0(this.$callback.this$0)) {
            this.$callback.this$0.getPresenter().checkTripStarted(location);
        }
        return Unit.INSTANCE;
    }
}
