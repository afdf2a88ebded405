/*
 * Action that records ONBOARDING_SETUP as the current onboarding screen in the app state
 * preferences held by the shared HomeSetupDependencies.
 */
package app.onboarding.setup;

import app.prefs.OnboardingScreen;

public final class OnboardingSetupAction implements io.reactivex.functions.Action {
  public final HomeSetupDependencies dependencies;

  public OnboardingSetupAction(HomeSetupDependencies homeSetupDependencies) {
    this.dependencies = homeSetupDependencies;
  }

  @Override
  public final void run() {
    this.dependencies.settingsRepository.setOnboardingScreen(
        OnboardingScreen.ONBOARDING_SETUP);
  }
}
