package app.location;

import android.location.Location;

import com.miroro.sparkdriver.tracking.TrackingLocationReceiver;

import t1.m.b.l;
import t1.m.c.j;

/**
 * Forwards each Location to the bound receiver's postTripLocation. The name and signature strings
 * passed to super must match that method.
 */
public final class TripLocationPoster extends j implements l<Location, t1.h> {
    public TripLocationPoster(TrackingLocationReceiver trackingLocationReceiver) {
        super(1, trackingLocationReceiver, TrackingLocationReceiver.class, "postTripLocation",
                "postTripLocation(Landroid/location/Location;)V", 0);
    }

    @Override // t1.m.b.l
    public t1.h invoke(Location location) {
        postLocation(location);
        return t1.h.a;
    }

    public final void postLocation(Location location) {
        ((TrackingLocationReceiver) this.receiver).postTripLocation(location);
    }
}
