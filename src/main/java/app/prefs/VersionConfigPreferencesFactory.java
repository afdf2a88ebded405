/*
 * Builds a VersionConfigPreferences from its store and Gson providers. Each get() call pulls both
 * dependencies and returns a new instance.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class VersionConfigPreferencesFactory implements Provider {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<Gson> gsonProvider;

  public VersionConfigPreferencesFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    return new VersionConfigPreferences(preferencesProvider.get(), gsonProvider.get());
  }
}
