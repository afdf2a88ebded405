/*
 * Failure listener for the fused location tasks. It logs the cause, removes the config's update
 * callback when it was built with a config, and then fails the Single with
 * UnknownPlayServiceErrorException wrapping the cause.
 */
package app.location;

import com.google.android.gms.tasks.OnFailureListener;
import com.miroro.sparkdriver.tracking.DeviceLocationException;

import io.reactivex.SingleEmitter;

import kotlin.jvm.internal.Intrinsics;

public final class LocationFailureListener implements OnFailureListener {
    /**
     * Used where no update callback is registered, so onFailure only logs and fails the emitter.
     */
    public LocationFailureListener(SingleEmitter emitter) {
        this(null, emitter);
    }

    public LocationFailureListener(LocationRequestConfig provider, SingleEmitter emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (this.provider == null) {
            // the last-location request (LastLocationSource) has no update callback to remove
            app.util.AppUtilsKt.logError("LocationProvider", it, "Error on getting last know location");
        } else {
        app.util.AppUtilsKt.logError("LocationProvider",it,"Failed to fetch location from location request update.");
        this.provider.fusedClient.removeLocationUpdates(this.provider.locationCallback);
        }
        // Wrapping keeps the original Play services exception as the cause seen by the subscriber.
        this.emitter.onError(new DeviceLocationException.UnknownPlayServiceErrorException(it));
    }

    public final LocationRequestConfig provider;
    public final SingleEmitter emitter;
}
