package app.onboarding.setup;

import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupPresenter;

public final class OnboardingErrorLogger<T> implements io.reactivex.functions.Consumer {
  /**
   * Stateless shared instance. Passes the throwable with a fixed message to AppUtilsKt.logError.
   */
  public static final OnboardingErrorLogger INSTANCE = new OnboardingErrorLogger<>();

  @Override
  public final void accept(Object o) {
    Throwable throwable = (Throwable) o;
    app.util.AppUtilsKt.logError(HomeSetupPresenter.TAG, throwable,
        "Error on onboarding screen flow - ONBOARDING_SETUP");
  }
}
