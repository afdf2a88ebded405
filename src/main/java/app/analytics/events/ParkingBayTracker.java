/*
 * Builds the parameter map that describes a parking bay for analytics; it sends nothing itself.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;

import java.util.Map;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AniviaTracker;
import kotlin.Pair;

public final class ParkingBayTracker extends BaseAnalyticsEvents {
    public ParkingBayTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverPreferences, "driverRepository", devicePreferences, "deviceRepository", networkStatus, "networkUtils", resources, "resources");
    }

    public final Map<String, String> buildParkingBayParams(String tripId, String storeId, String source, ParkingBayNumber parkingBayNumber) {
        // Iterates tripId, storeId, source, parkingBayId, parkingBaySpot; the id and spot number
        // are read from parkingBayNumber, which must be non-null, while the three strings are
        // stored as passed.
        return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair<>("tripId", tripId), new Pair<>("storeId", storeId), new Pair<>("source", source), new Pair<>("parkingBayId", parkingBayNumber.getId()), new Pair<>("parkingBaySpot", parkingBayNumber.getSpotNumber())});
    }
}
