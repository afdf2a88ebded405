/*
 * Adds nothing to BasePreferences beyond wrapping the given store.
 */
package app.prefs;

import android.content.SharedPreferences;

public final class GenericPreferences extends BasePreferences {
  public GenericPreferences(SharedPreferences sharedPreferences) {
    super(sharedPreferences);
  }
}
