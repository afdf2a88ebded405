/*
 * Produces one device location as an RxJava Single, after checking that Play services is
 * available, that location is switched on and that fine location permission is held. Each failed
 * check sends an analytics event and returns a Single that fails with the matching
 * DeviceLocationException. When all checks pass, one LocationRequestConfig is shared by a
 * last-known-location source and a fresh-update source. The update source is subscribed only if
 * the last-known read errors, and LocationUpdateStopper removes whatever callback the config holds
 * once the Single ends. requestSettings is independent of this flow.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.miroro.sparkdriver.tracking.DeviceLocationException;

import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.LocationEventTracker;
import app.util2.LocationPermissionChecker;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"ConstantConditions", "MissingPermission"})
public final class DeviceLocationProvider {

    // Last provider states read by isAnyProviderEnabled; requestLocation neither reads nor updates
    // them.
    public boolean networkEnabled;
    public boolean gpsEnabled;

    public final Context context;
    // Only its context is used, to get the fused location client in requestLocation; the settings
    // check uses the context field instead.
    public final AppContextHolder locationProviderFactory;
    public final LocationPermissionChecker permissionManager;
    public final LocationEventTracker locationAnalyticsManager;
    // May be null, since the constructor does not check it; both isAnyProviderEnabled and
    // requestLocation then treat location as switched off.
    public final LocationManager locationManager;

    public DeviceLocationProvider(Context context,
                                  AppContextHolder locationProviderFactory,
                                  LocationPermissionChecker permissionManager,
                                  LocationEventTracker locationAnalyticsManager,
                                  LocationManager locationManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(locationProviderFactory, "locationProviderFactory");
        Intrinsics.checkNotNullParameter(permissionManager, "permissionManager");
        Intrinsics.checkNotNullParameter(locationAnalyticsManager, "locationAnalyticsManager");
        this.context = context;
        this.locationProviderFactory = locationProviderFactory;
        this.permissionManager = permissionManager;
        this.locationAnalyticsManager = locationAnalyticsManager;
        this.locationManager = locationManager;
    }

    // Refreshes gpsEnabled and networkEnabled as a side effect before returning whether either is
    // on. With no LocationManager, the fields keep their previous values and false is returned.
    public final boolean isAnyProviderEnabled() {
        if (locationManager != null) {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return gpsEnabled || networkEnabled;
        }
        return false;
    }

    // The checks run in a fixed order: Play services, then the location switch, then permission. A
    // device that fails several gets only the first error and event, and nothing is asked of the
    // fused client until all three pass.
    public final Single<Location> requestLocation() {

        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildEvent2("location", "playServiceNotAvailable"));
            Single<Location> error = Single.error(DeviceLocationException.PlayServicesNotAvailableException.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(error, "Single.error(PlayServicesNotAvailableException)");
            return error;
        }

        boolean enabled;
        if (locationManager != null) {

            // From API 28 the system-wide location switch is read; on older devices, either the
            // network or the GPS provider being on counts as enabled.
            enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                    locationManager.isLocationEnabled() :
                    (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                            || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        } else {
            enabled = false;
        }
        if (!enabled) {
            locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildEvent2("location", "locationProviderDisabled"));
            Single<Location> error = Single.error(DeviceLocationException.LocationProviderDisabledException.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(error, "Single.error(LocationProviderDisabledException)");
            return error;
        }

        if (!permissionManager.hasFineLocationPermission()) {
            locationAnalyticsManager.sendEvent(locationAnalyticsManager.buildEvent2("location", "locationPermissionMissing"));
            Single<Location> error = Single.error(DeviceLocationException.LocationPermissionMissingException.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(error, "Single.error(LocationPermissionMissingException)");
            return error;
        }
        FusedLocationProviderClient fusedClient =
                LocationServices.getFusedLocationProviderClient(locationProviderFactory.context);
        Intrinsics.checkNotNullExpressionValue(fusedClient, "LocationServices.getFuse…onProviderClient(context)");
        // Built once per call, so both sources and the stopper share one fused client and one
        // callback slot.
        LocationRequestConfig config =
                new LocationRequestConfig(
                        fusedClient,
                        1000L,
                        100L);
        // SingleCreate runs its source for each subscriber, so nothing is read from the fused
        // client until the returned Single is subscribed.
        Single<Location> lastKnownLocation = new io.reactivex.internal.operators.single.SingleCreate<>(new LastLocationSource<>(config));
        Intrinsics.checkNotNullExpressionValue(lastKnownLocation, "Single.create<Location> \u2026              }\n        }");
        Single<Location> locationUpdate = new io.reactivex.internal.operators.single.SingleCreate<>(new LocationSingleSource<>(config));
        Intrinsics.checkNotNullExpressionValue(locationUpdate, "Single.create<Location> \u2026ailureListener)\n        }");
        // fall back to a fresh location update when no last known location can be read
        Single<Location> location = lastKnownLocation.onErrorResumeNext(io.reactivex.internal.functions.Functions.justFunction(locationUpdate)).doOnError(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                // Only errors from the fallback update path reach here, because a failed
                // last-known read is replaced by the update Single. The error still propagates to
                // the subscriber after the event is sent.
                Throwable t = (Throwable) o;
                BaseAnalyticsEvents tracker = DeviceLocationProvider.this.locationAnalyticsManager;
                tracker.sendEvent(tracker.buildErrorEvent2(t, "location", "Error on retrieving location"));
            }
        }).doFinally(new LocationUpdateStopper(config));
        // doFinally runs the stopper on success, error or dispose, so a pending update callback is
        // removed even when the subscriber disposes before a fix arrives.
        Intrinsics.checkNotNullExpressionValue(location, "provider.getLastKnownLoc…er.stopLocationUpdate() }");
        return location;
    }

    /**
     * Checks with Play services whether the device settings allow a high-accuracy location
     * request; the answer goes to the given listeners.
     */
    public final void requestSettings(OnSuccessListener<LocationSettingsResponse> onSuccess, OnFailureListener onFailure) {
        // Only a high-accuracy request is checked here, while requestLocation itself asks for
        // balanced power accuracy through LocationSingleSource.
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY))
                .build();
        // The listeners run when the Play services task completes; this method returns before
        // either of them is called.
        LocationServices.getSettingsClient(this.context).checkLocationSettings(request)
                .addOnSuccessListener(onSuccess)
                .addOnFailureListener(onFailure);
    }
}
