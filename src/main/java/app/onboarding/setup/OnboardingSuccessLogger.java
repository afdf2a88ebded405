/*
 * Stateless shared Action that logs an info line under HomeSetupPresenter.TAG, reporting that the
 * onboarding screen preferences were updated.
 */
package app.onboarding.setup;

import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupPresenter;

public final class OnboardingSuccessLogger implements io.reactivex.functions.Action {
  public static final OnboardingSuccessLogger INSTANCE = new OnboardingSuccessLogger();

  @Override
  public final void run() {
    app.util.AppUtilsKt.logInfo(HomeSetupPresenter.TAG,
        "Onboarding screen's preferences have been successfully updated - ONBOARDING_SETUP");
  }
}
