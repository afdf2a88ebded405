/*
 * Wraps a store and exposes it directly through the preferences field.
 */
package app.prefs;

import android.content.SharedPreferences;

public final class RawPreferences extends BasePreferences {
  public final SharedPreferences preferences;

  public RawPreferences(SharedPreferences sharedPreferences) {
    super(sharedPreferences);
    // Holds the same object as sharedPreferences.
    preferences = sharedPreferences;
  }
}
