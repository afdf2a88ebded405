package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

/**
 * Adds nothing to TripEventLogger and passes the five dependencies on unchanged.
 */
public class ExtendedTracker extends TripEventLogger {
    public ExtendedTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
    }
}
