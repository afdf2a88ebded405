/*
 * Holds onboarding state in SharedPreferences: a JSON-encoded OnboardingConfig decoded with the
 * injected Gson, and a shown flag. Its clear() is the one ClearPreferencesOnSubscribe calls.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.miroro.sparkdriver.data.model.featureflag.OnboardingConfig;

import app.featureflags.FeatureFlags;
import app.ui.helpers.Helpers;

public final class OnboardingPreferences extends BasePreferences {
  public final FeatureFlags featureFlags;

  public final Gson gson;

  public final OnboardingConfig getOnboardingConfig() {
    String string = sharedPreferences.getString("onBoardingConfig", null);
    // A missing key returns null without calling Gson.
    if (string==null) {
      return null;
    }
    return gson.fromJson(string, OnboardingConfig.class);
  }

  public final void setOnboardingShown(boolean isShown) {
    // The key string must match character for character wherever this flag is read.
    Helpers.putBooleanPreference(sharedPreferences, "isOnBaordingShown", isShown);
  }

  public OnboardingPreferences(SharedPreferences sharedPreferences,
      Gson gson,
      FeatureFlags featureFlagProvider) {
    super(sharedPreferences);
    this.gson = gson;
    this.featureFlags = featureFlagProvider;
  }
}
