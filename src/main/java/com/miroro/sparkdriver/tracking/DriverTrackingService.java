/*
 * A foreground service that tracks the device location, built on TrackingService, whose state it
 * uses: locationRequest, the preferences, context, isForeground and isRunning. onTrackingStart
 * sets the update interval from a stored preference and sets the notification text. onStartCommand
 * makes sure the foreground notification is up, then requests location updates once, delivered as
 * broadcasts to TrackingLocationReceiver through getLocationPendingIntent. onTrackingStop removes
 * those updates using an equivalent PendingIntent. Lifecycle steps are logged and reported to the
 * tracking analytics manager. Clients that bind get the service instance through LocalBinder.
 */
package com.miroro.sparkdriver.tracking;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.miroro.sparkdriver.R;

import androidx.core.content.ContextCompat;

import app.location.TrackingService;

import kotlin.jvm.internal.Intrinsics;

public final class DriverTrackingService extends TrackingService {

    @Override
    public IBinder createBinder() {
        // Each bind creates a new LocalBinder, but every one of them returns this same service.
        return new LocalBinder();
    }

    @Override
    public void onTrackingStart() {
        // throwUninitializedPropertyAccessException always throws, naming
        // "deviceLocationRepository", so the throw null after it is never reached.
        if (locationPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceLocationRepository");
            throw null;
        }
        // The interval is read from preferences, in milliseconds, with 30000 as the default. The
        // fastest interval is half of the same stored value, using long division: the default
        // gives 15000, and a stored 45001 gives 22500.
        locationRequest.setInterval(locationPreferences.sharedPreferences.getLong(
                "com.miroro.sparkdriver.KEY_DEVICE_LOCATION_UPDATE_INTERVAL", 30000L));
        if (locationPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceLocationRepository");
            throw null;
        }
        locationRequest.setFastestInterval(locationPreferences.sharedPreferences.getLong(
                "com.miroro.sparkdriver.KEY_DEVICE_LOCATION_UPDATE_INTERVAL", 30000L) / 2);
        // Without a context the notification text cannot be loaded, so this throws an
        // uninitialized-property error instead.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        String startString = context.getString(R.string.driver_location_service);
        Intrinsics.checkNotNullExpressionValue(startString, "context.getString(R.stri….driver_location_service)");
        Intrinsics.checkNotNullParameter(startString, "<set-?>");
        // The loaded string replaces notificationText only after the two Kotlin null checks pass.
        notificationText = startString;
    }

    @Override
    public void onTrackingStop() {
        // The updates are removed using a PendingIntent equal to the one they were registered
        // with: same receiver class and request code 1235. Extras are ignored when PendingIntents
        // are compared.
        getFusedLocationClient().removeLocationUpdates(getLocationPendingIntent());
    }

    public void startTrackingService() {
        Intent intent = new Intent(this, DriverTrackingService.class);
        // From Android O on, a background start must use startForegroundService, and the service
        // must then go to the foreground promptly; that is why startForegroundNotification follows
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

        startForegroundNotification();
    }

    @Override
    public void startForegroundNotification() {
        app.util.AppUtilsKt.logInfo("DriverTrackingService", "initialize location update for tracking for " +
                "tracking");
        super.startForegroundNotification();
        getTrackingServiceAnalyticsManager().trackTrackingService(null, "startForegroundTracking");
    }

    public PendingIntent getLocationPendingIntent() {
        app.util.AppUtilsKt.logInfo("DriverTrackingService", "getLocationPendingIntent for tracking");
        // Request code 1235 is used both as an extra and as the PendingIntent request code.
        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and replaces its extras.
        Intent intent = new Intent(this, TrackingLocationReceiver.class);
        intent.putExtra("TrackingRequestCode", 1235);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this.getApplicationContext(),
                1235,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        // This throws if getBroadcast returned null, so callers never get a null intent.
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "PendingIntent.getBroadca…_CANCEL_CURRENT\n        )");
        return pendingIntent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app.util.AppUtilsKt.logInfo("DriverTrackingService", "AlwaysTrackingService Service " +
                "onCreate for tracking");
        getTrackingServiceAnalyticsManager().trackTrackingService(null, "onCreateTracking");
    }

    @Override
    public void onDestroy() {
        getTrackingServiceAnalyticsManager().trackTrackingService(null, "onDestroyTracking");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        app.util.AppUtilsKt.logInfo("DriverTrackingService", "Tracking Service onStartCommand for " +
                "tracking");
        getTrackingServiceAnalyticsManager().trackTrackingService(null, "onStartCommandTracking");
        // The isForeground check keeps repeated start commands from posting the foreground
        // notification again.
        if (!isForeground) {
            startForegroundNotification();
        }
        // Updates are requested only while isRunning is false. When location permission is
        // missing, isRunning stays false, so a later start command tries again.
        if (!isRunning) {
            getTrackingServiceAnalyticsManager().trackTrackingService(null, "broadcastNotInitialized");
            app.util.AppUtilsKt.logInfo("DriverTrackingService", "Broadcast has not been initialized " +
                    "yet, doing it now for tracking");
            if (!app.util.AppUtilsKt.hasLocationPermission(this)) {
                app.util.AppUtilsKt.logInfo("DriverTrackingService", "Location service is disabled for " +
                        "tracking");
                // Setting isRunning to false here is what allows the next onStartCommand to retry.
                isRunning = false;
                getTrackingServiceAnalyticsManager().trackTrackingService(null, "locationNotEnabled");
            } else {
                app.util.AppUtilsKt.logInfo("DriverTrackingService", "Location service is enabled for " +
                        "tracking");
                getFusedLocationClient().requestLocationUpdates(locationRequest, getLocationPendingIntent());
                isRunning = true;
                getTrackingServiceAnalyticsManager().trackTrackingService(null, "initializeLocationUpdateTracking");
            }
        }
        // The system recreates the service after killing it.
        return START_STICKY;
    }

    @Override
    public int getNotificationId() {
        return 2;
    }

    /**
     * Hands local clients the running service (DriverServiceConnection starts its tracking).
     */
    public final class LocalBinder extends Binder {
        /**
         * The cast-free handle works only for clients in the same process, since they get this
         * Binder object directly.
         */
        public DriverTrackingService getService() {
            return DriverTrackingService.this;
        }
    }
}
