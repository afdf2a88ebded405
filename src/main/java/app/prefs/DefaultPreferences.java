package app.prefs;

import android.content.SharedPreferences;

/**
 * Class to hold default preferences
 */
public class DefaultPreferences extends BasePreferences {
    /**
     * Constructs a new DefaultPreferences instance
     *
     * @param defaultPreferences the default preferences to use
     */
    public DefaultPreferences(SharedPreferences defaultPreferences) {
        // All storage and clear() behaviour comes from BasePreferences; no keys are added here.
        super(defaultPreferences);
    }
}
