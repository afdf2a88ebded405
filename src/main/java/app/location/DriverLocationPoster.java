/*
 * Wraps a TrackingLocationReceiver as a one-argument function whose argument goes to its
 * handleLocation, so it can serve wherever a Function1 is expected, such as
 * FunctionSuccessListener.
 */
package app.location;

import android.location.Location;

import com.miroro.sparkdriver.tracking.TrackingLocationReceiver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DriverLocationPoster extends FunctionReferenceImpl implements Function1 {
    public DriverLocationPoster(TrackingLocationReceiver trackingLocationReceiver) {
        super(1, trackingLocationReceiver, TrackingLocationReceiver.class, "postDriverLocation",
                "postDriverLocation(Landroid/location/Location;)V", 0);
    }

    @Override // Function1
    public Object invoke(Object location) {
        // The cast throws ClassCastException for a non-Location argument; null passes through
        // unchanged, and Unit is returned.
        postLocation((Location) location);
        return kotlin.Unit.INSTANCE;
    }

    public final void postLocation(Location location) {
        ((TrackingLocationReceiver) this.receiver).handleLocation(location);
    }
}
