/*
 * Builds a TokenPreferences from the store provider. Each get() call returns a new instance.
 */
package app.prefs;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class TokenPreferencesFactory implements Provider {
  public final Provider<SharedPreferences> preferencesProvider;

  public TokenPreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    return new TokenPreferences(preferencesProvider.get());
  }
}
