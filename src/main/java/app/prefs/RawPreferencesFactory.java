/*
 * Builds a RawPreferences from the store provider. Each get() call returns a new instance.
 */
package app.prefs;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class RawPreferencesFactory implements Provider {
  public final Provider<SharedPreferences> preferencesProvider;

  public RawPreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    return new RawPreferences(preferencesProvider.get());
  }
}
