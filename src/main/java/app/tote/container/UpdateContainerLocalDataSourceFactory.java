/*
 * Provider that builds a new UpdateContainerLocalDataSource on each get() call, drawing the shared
 * preferences and Gson from their own providers at that moment rather than at construction.
 */
package app.tote.container;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class UpdateContainerLocalDataSourceFactory implements Provider<UpdateContainerLocalDataSource> {
  public final Provider<SharedPreferences> preferences;
  public final Provider<Gson> gson;

  public UpdateContainerLocalDataSourceFactory(Provider<SharedPreferences> preferences,
      Provider<Gson> gson) {
    this.preferences = preferences;
    this.gson = gson;
  }

  @Override
  public UpdateContainerLocalDataSource get() {
    return new UpdateContainerLocalDataSource(preferences.get(), gson.get());
  }
}
