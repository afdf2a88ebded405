/*
 * Reads and removes a JSON-encoded VersionException kept in SharedPreferences. After
 * clearVersionConfigException runs, the getter returns null.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.miroro.sparkdriver.data.model.version.VersionException;

/**
 * Preferences for version
 */
public class VersionConfigPreferences extends BasePreferences {

    public Gson mGson;

    public VersionConfigPreferences(SharedPreferences defaultPreferences, Gson gson) {
        super(defaultPreferences);
        this.mGson = gson;
    }

    public VersionException getVersionConfigException() {
        String versionConfigException = sharedPreferences.getString("VersionConfigRepository.CONFIG_VERSION_EXCEPTION", "");
        // A missing key falls back to the empty default, so it returns null just as a cleared key
        // does.
        if (!versionConfigException.isEmpty()) {
            return mGson.fromJson(versionConfigException, VersionException.class);
        }
        return null;
    }

    public void clearVersionConfigException() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removing the key, rather than storing an empty string, makes later reads fall back to
        // the default.
        editor.remove("VersionConfigRepository.CONFIG_VERSION_EXCEPTION");
        editor.apply();
    }
}
