/*
 * Builds a GenericPreferences from the store provider. Each get() call returns a new instance.
 */
package app.prefs;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class GenericPreferencesFactory implements Provider {
  public final Provider<SharedPreferences> preferencesProvider;

  public GenericPreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    return new GenericPreferences(preferencesProvider.get());
  }
}
