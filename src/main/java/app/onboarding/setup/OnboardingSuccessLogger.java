package app.onboarding.setup;

import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupPresenter;

public final class OnboardingSuccessLogger implements r1.b.a0.a {
  /**
   * Stateless, so one shared instance is enough. Logs that the ONBOARDING_SETUP preference was
   * saved.
   */
  public static final OnboardingSuccessLogger INSTANCE = new OnboardingSuccessLogger();

  @Override
  public final void run() {
    m1.c0.b.I1(HomeSetupPresenter.TAG,
        "Onboarding screen's preferences have been successfully updated - ONBOARDING_SETUP");
  }
}
