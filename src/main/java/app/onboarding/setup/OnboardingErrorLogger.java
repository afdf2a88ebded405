package app.onboarding.setup;

import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupPresenter;

public final class OnboardingErrorLogger<T> implements r1.b.a0.d {
  /**
   * Stateless shared instance. Passes the throwable with a fixed message to m1.c0.b.H1.
   */
  public static final OnboardingErrorLogger INSTANCE = new OnboardingErrorLogger<>();

  @Override
  public final void accept(Object o) {
    Throwable throwable = (Throwable) o;
    m1.c0.b.H1(HomeSetupPresenter.TAG, throwable,
        "Error on onboarding screen flow - ONBOARDING_SETUP");
  }
}
