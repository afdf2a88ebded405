/*
 * Action run when the location Single terminates or is disposed; it removes the update callback
 * held in the shared config.
 */
package app.location;

import com.google.android.gms.location.LocationCallback;

import java.util.Objects;

public final class LocationUpdateStopper implements io.reactivex.functions.Action {
    public final LocationRequestConfig config;

    public LocationUpdateStopper(LocationRequestConfig config) {
        this.config = config;
    }

    @Override
    public final void run() {
        LocationRequestConfig requestConfig = config;
        Objects.requireNonNull(requestConfig);
        app.util.AppUtilsKt.logInfo("LocationProvider", "stopLocationUpdate");
        LocationCallback callback = requestConfig.locationCallback;
        // Skipped when no callback was stored, as when the update source was never subscribed.
        if (callback != null) {
            requestConfig.fusedClient.removeLocationUpdates(callback);
            app.util.AppUtilsKt.logInfo("LocationProvider", "removeLocationUpdates");
        }
    }
}
