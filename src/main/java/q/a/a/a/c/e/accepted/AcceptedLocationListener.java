package q.a.a.a.c.e.accepted;

import android.location.Location;

import app.util.AppUtilsKt;

import t1.m.c.k;
import t1.m.c.l;

/**
 * Sends each location update to the presenter's trip-start check, reached through the observer
 * given at construction.
 */
public final class AcceptedLocationListener extends l implements t1.m.b.l {
    public final TripLocationObserver owner;

    public AcceptedLocationListener(TripLocationObserver tripLocationObserver) {
        super(1);
        this.owner = tripLocationObserver;
    }

    @Override
    public final Object invoke(Object o) {
        // The cast throws if anything other than a Location is passed in.
        Location location = (Location) o;
        k.e(location, "it");
        // Location updates only count while the screen is at least started
        if (AppUtilsKt.isAtLeastStarted(this.owner.this$0)) {
            this.owner.this$0.getPresenter().checkTripStarted(location);
        }
        return t1.h.a;
    }
}
