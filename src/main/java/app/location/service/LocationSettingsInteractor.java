/*
 * Has no fields or methods; its constructor accepts app state preferences and keeps none of them.
 */
package app.location.service;

import app.prefs.AppStatePreferences;

public final class LocationSettingsInteractor {
  public LocationSettingsInteractor(AppStatePreferences settingsRepository) {
  }
}
