/*
 * Builds a TaskPreferences from its store and Gson providers. Each get() call returns a new
 * instance.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class TaskPreferencesFactory implements Provider {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<Gson> gsonProvider;

  public TaskPreferencesFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    return new TaskPreferences(preferencesProvider.get(), gsonProvider.get());
  }
}
