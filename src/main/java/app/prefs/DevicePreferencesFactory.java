/*
 * Builds a DevicePreferences from the store provider. Each get() call returns a new instance.
 */
package app.prefs;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class DevicePreferencesFactory implements Provider {
  public final Provider<SharedPreferences> preferencesProvider;

  public DevicePreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    return new DevicePreferences(preferencesProvider.get());
  }
}
