/*
 * Lists the onboarding screens whose constant names setOnboardingScreen writes.
 */
package app.prefs;

public enum OnboardingScreen {
  ONBOARDING_CREATE_PASSWORD, ONBOARDING_TERMS_CONDITIONS, ONBOARDING_LOCATION_SERVICE, ONBOARDING_SETUP, UNKNOWN;

  private OnboardingScreen() {
  }
}
