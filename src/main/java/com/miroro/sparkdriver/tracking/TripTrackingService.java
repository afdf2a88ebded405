/*
 * Runs trip location tracking as a foreground service: it requests fused-location updates every 30
 * seconds, no faster than every 15, and has them broadcast to TrackingLocationReceiver under
 * request code 1234. onStartCommand makes sure the foreground notification is up, then registers
 * for updates once, guarded by isRunning, and only when location permission is granted.
 * getLocationPendingIntent builds the PendingIntent used both to register and to remove updates.
 * Each lifecycle step reports an analytics event tagged with the trip read from preferences.
 */
package com.miroro.sparkdriver.tracking;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.location.TrackingService;

/**
 * Tracking service implementation that tracks {@link Trip} locations (request code 1234)
 */
public class TripTrackingService extends TrackingService {

    /**
     * Lets bound clients reach this service instance directly; createBinder returns a new binder
     * on each call.
     */
    public final class TrackingBinder extends Binder {
        public TripTrackingService getService() {
            return TripTrackingService.this;
        }
    }

    public void startTripTracking() {
        Intent service = new Intent(this, TripTrackingService.class);
        // From Android O, a service started with startForegroundService must enter the foreground
        // promptly, so the notification is started right after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(service);
        } else {
            this.startService(service);
        }
        startForegroundNotification();
    }

    public final Trip getTrip() {
        return preferences.getTrip();
    }

    @Override
    public void startForegroundNotification() {
        app.util.AppUtilsKt.logInfo("TripTrackingService", "initialize location update for trip");
        super.startForegroundNotification();
        getTrackingServiceAnalyticsManager().trackTrackingService(getTrip(), "startForeground");
    }

    @Override
    public int getNotificationId() {
        // Notification id 1 is used for this service's foreground notification; posting another
        // notification with the same id would replace it.
        return 1;
    }

    @Override
    public IBinder createBinder() {
        return new TrackingBinder();
    }

    @Override
    public void onTrackingStart() {
        // Asks for a fix every 30 seconds, but accepts fixes as often as every 15 seconds when
        // they are available sooner.
        locationRequest.setInterval(30000);
        locationRequest.setFastestInterval(15000);
        String trip_location_service = context.getString(R.string.trip_location_service);
        notificationText = trip_location_service;
    }

    @Override
    public void onTrackingStop() {
        // Removal matches the registration because getLocationPendingIntent rebuilds an equal
        // PendingIntent with the same receiver class and request code.
        getFusedLocationClient().removeLocationUpdates(getLocationPendingIntent());
    }

    /**
     * Builds the broadcast PendingIntent that delivers trip location updates to {@link TrackingLocationReceiver}
     *
     * @return PendingIntent for trip location updates
     */
    public PendingIntent getLocationPendingIntent() {
        app.util.AppUtilsKt.logInfo("TripTrackingService", "getLocationPendingIntent");
        Intent intent = new Intent(this, TrackingLocationReceiver.class);
        // 1234 is used both as the extra the receiver switches on and as the PendingIntent request
        // code. FLAG_UPDATE_CURRENT reuses any earlier intent with that code.
        intent.putExtra("TrackingRequestCode", 1234);
        return PendingIntent.getBroadcast(getApplicationContext(), 1234, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app.util.AppUtilsKt.logInfo("TripTrackingService", "TripTracking Service onCreate");

        getTrackingServiceAnalyticsManager().trackTrackingService(getTrip(), "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        app.util.AppUtilsKt.logInfo("TripTrackingService", "Tracking Service onStartCommand for trip");
        getTrackingServiceAnalyticsManager().trackTrackingService(getTrip(), "onStartCommand");
        // A start command can arrive while the service is not in the foreground, such as after the
        // system recreates it, so the notification is started again.
        if (!isForeground) {
            startForegroundNotification();
        }
        if (!isRunning) {
            getTrackingServiceAnalyticsManager().trackTrackingService(getTrip(), "broadcastNotInitialized");
            app.util.AppUtilsKt.logInfo("TripTrackingService", "Broadcast has not been initialized yet, doing it now for trip");
            // Without permission, isRunning stays false, so the next start command tries the
            // registration again.
            if (!app.util.AppUtilsKt.hasLocationPermission(this)) {
                app.util.AppUtilsKt.logInfo("TripTrackingService", "Location service is disabled for trip");
                isRunning = false;
                getTrackingServiceAnalyticsManager().trackTrackingService(getTrip(), "locationNotEnabled");
            } else {
                app.util.AppUtilsKt.logInfo("TripTrackingService", "Location service is enabled for trip");
                // isRunning is set only after the request, which keeps later start commands from
                // registering a second time.
                getFusedLocationClient().requestLocationUpdates(locationRequest, getLocationPendingIntent());
                isRunning = true;
                getTrackingServiceAnalyticsManager().trackTrackingService(getTrip(), "initializeLocationUpdate");
            }
        }
        // The system recreates the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        getTrackingServiceAnalyticsManager().trackTrackingService(getTrip(), "onDestroy");
        super.onDestroy();
    }
}
