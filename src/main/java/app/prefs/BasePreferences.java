package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

/**
 * Class to hold preferences
 */
public abstract class BasePreferences {
    public SharedPreferences sharedPreferences;

    /**
     * Constructs a new BasePreferences instance
     *
     * @param defaultPreferences the default preferences to use
     */
    public BasePreferences(SharedPreferences defaultPreferences) {
        this.sharedPreferences = defaultPreferences;
    }

    @SuppressLint("CommitPrefEdits")
    public void clear() {
        // Removes every key in the underlying store, not only the ones the subclass itself writes.
        sharedPreferences.edit().clear().apply();
    }
}
