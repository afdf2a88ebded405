/*
 * Builds an OnboardingPreferences from three providers. Each get() call pulls the store, Gson and
 * feature flags afresh and returns a new instance.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.featureflags.FeatureFlags;

public final class OnboardingPreferencesFactory implements Provider {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<FeatureFlags> featureFlagsProvider;

  public OnboardingPreferencesFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<FeatureFlags> featureFlagsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public Object get() {
    // Argument order must follow the constructor: store, Gson, then feature flags.
    return new OnboardingPreferences(preferencesProvider.get(), gsonProvider.get(), featureFlagsProvider.get());
  }
}
