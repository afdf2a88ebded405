/*
 * Creates a new AlneZaLocalDataSource on each get() call, pairing the SharedPreferences that hold
 * trip JSON with the Gson that writes and reads it.
 */
package app.belnonix;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class AlneZaLocalDataSource_Factory implements Provider<AlneZaLocalDataSource> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<Gson> gsonProvider;

  public AlneZaLocalDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AlneZaLocalDataSource get() {
    // Both providers are queried on every call.
    return new AlneZaLocalDataSource(sharedPreferencesProvider.get(), gsonProvider.get());
  }
}
