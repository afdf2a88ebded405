/*
 * Runnable that asks the activity's presenter to check the driver state, so the check can be
 * handed to anything that accepts a Runnable.
 */
package app.location.service;

import com.miroro.sparkdriver.features.onboarding.locationService.EnableLocationServiceActivity;

public final class EnableLocationServiceRunner implements Runnable {
  public final EnableLocationServiceActivity activity;

  public EnableLocationServiceRunner(EnableLocationServiceActivity enableLocationServiceActivity) {
    this.activity = enableLocationServiceActivity;
  }

  @Override // java.lang.Runnable
  public final void run() {
    this.activity.presenter.checkDriverState();
  }
}
