/*
 * Bridges fused location callbacks to one SingleEmitter. The first non-null location succeeds the
 * Single, and an unavailability report fails it with LocationProviderDisabledException. In both
 * cases the callback unregisters itself from the fused client, so no further updates arrive.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.miroro.sparkdriver.tracking.DeviceLocationException;

import io.reactivex.SingleEmitter;

public final class LocationUpdateCallback extends LocationCallback {
    public final LocationRequestConfig provider;
    public final SingleEmitter<Location> emitter;

    public LocationUpdateCallback(LocationRequestConfig provider, SingleEmitter<Location> emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {
        app.util.AppUtilsKt.logInfo("LocationProvider","fetchLocation() onLocationAvailability()");
        // A null availability is ignored; only an explicit unavailable report ends the request.
        if (locationAvailability != null && !locationAvailability.isLocationAvailable()) {
            app.util.AppUtilsKt.logError("LocationProvider", (Exception) null,"ERROR ->  Location service disabled");
            provider.fusedClient.removeLocationUpdates(this);
            emitter.onError(DeviceLocationException.LocationProviderDisabledException.INSTANCE);
        }
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        app.util.AppUtilsKt.logInfo("LocationProvider","fetchLocation() onLocationResult()");
        if (locationResult != null) {
            Location location = locationResult.getLastLocation();
            // Results without a last location are skipped, and the callback keeps waiting for the
            // next update.
            if (location != null) {
                app.util.AppUtilsKt.logInfo("LocationProvider","SUCCESS -> onLocationResult");
                emitter.onSuccess(location);
                // LocationUpdateStopper removes this same callback again when the Single finishes.
                provider.fusedClient.removeLocationUpdates(this);
            }
        }

    }
}
