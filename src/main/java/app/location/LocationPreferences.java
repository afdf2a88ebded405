/*
 * Preferences wrapper over BasePreferences that writes the device location update interval each
 * time it is constructed.
 */
package app.location;

import android.content.SharedPreferences;

import app.prefs.BasePreferences;

import kotlin.jvm.internal.Intrinsics;

public class LocationPreferences extends BasePreferences {
    public LocationPreferences(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        // stores the default device location update interval of 30 seconds
        sharedPreferences.edit().putLong("com.miroro.sparkdriver.KEY_DEVICE_LOCATION_UPDATE_INTERVAL", 30000L).apply();
    }
}
