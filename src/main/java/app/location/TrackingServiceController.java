/*
 * Starts and stops the driver and trip tracking services and reports each action to analytics.
 * Starting binds DriverTrackingService with a DriverServiceConnection, which tells the service to
 * start and then unbinds; stopping uses stopService. The trip stop passes the stored trip to
 * analytics, while the driver paths pass null.
 */
package app.location;

import android.content.Context;
import android.content.Intent;

import com.miroro.sparkdriver.tracking.DriverTrackingService;
import com.miroro.sparkdriver.tracking.TripTrackingService;

import app.analytics.events.TrackingServiceAnalytics;
import app.prefs.TripPreferences;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrackingServiceController {
    public final TrackingServiceAnalytics analyticsManager;
    public final Context context;
    public final TripPreferences tripRepository;

    public TrackingServiceController(Context context, TrackingServiceAnalytics trackingServiceAnalytics, TripPreferences tripPreferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(trackingServiceAnalytics, "trackingServiceAnalyticsManager");
        Intrinsics.checkNotNullParameter(tripPreferences, "tripRepository");
        this.context = context;
        this.analyticsManager = trackingServiceAnalytics;
        this.tripRepository = tripPreferences;
    }

    public final void startLocationTracking() {
        // Without location permission the method does nothing, not even the analytics event.
        if (AppUtilsKt.hasLocationPermission(this.context)) {
            Intent intent = new Intent(this.context, DriverTrackingService.class);
            this.analyticsManager.trackTrackingService(null, "startLocationServiceTracking");
            // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is not
            // running; the analytics event above is sent whether or not the bind succeeds.
            this.context.bindService(intent, new DriverServiceConnection(this), 1);
        }
    }

    public final void stopDriverTracking() {
        this.context.stopService(new Intent(this.context, DriverTrackingService.class));
        this.analyticsManager.trackTrackingService(null, "stopLocationServiceTracking");
    }

    public final void stopTripTracking() {
        this.context.stopService(new Intent(this.context, TripTrackingService.class));
        this.analyticsManager.trackTrackingService(this.tripRepository.getTrip(), "stopLocationServiceTracking");
    }
}
