/*
 * Subscribe hook for a Single that starts fused location updates at balanced power accuracy and
 * settles on the first result or failure. It stores a new LocationUpdateCallback in the shared
 * LocationRequestConfig before requesting updates, so LocationUpdateStopper and
 * LocationFailureListener can later remove that same callback.
 */
package app.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.Objects;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSingleSource<T> implements SingleOnSubscribe<Location> {
    public final LocationRequestConfig provider;

    public LocationSingleSource(LocationRequestConfig provider) {
        this.provider = provider;
    }

    @Override
    public final void subscribe(SingleEmitter<Location> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        LocationRequest request = LocationRequest.create();
        request.setInterval(this.provider.intervalMillis);
        request.setFastestInterval(this.provider.fastestIntervalMillis);
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationRequestConfig provider = this.provider;
        Objects.requireNonNull(provider);
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Assigned before requestLocationUpdates so the callback is already in the config when an
        // update, a failure or the doFinally removal needs it; a second subscription replaces it.
        provider.locationCallback = new LocationUpdateCallback(provider, emitter);
        provider = this.provider;
        Objects.requireNonNull(provider);
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        LocationFailureListener listener = new LocationFailureListener(provider, emitter);
        provider = this.provider;
        // Callbacks are delivered on the subscribing thread's looper, and a failure of the request
        // task goes to the listener, which also removes the callback.
        provider.fusedClient.requestLocationUpdates(request, provider.locationCallback, Looper.myLooper()).addOnFailureListener(listener);
    }
}
