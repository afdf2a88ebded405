/*
 * Reports a failed onboarding status update by turning the throwable into an analytics error event
 * under updateOnboardingStatus, with a fixed message, sent through the setup analytics manager.
 */
package app.onboarding.setup;

import app.analytics.events.BaseAnalyticsEvents;

public final class OnboardingStatusErrorConsumer<T> implements io.reactivex.functions.Consumer {
  public final HomeSetupDependencies dependencies;

  public OnboardingStatusErrorConsumer(HomeSetupDependencies homeSetupDependencies) {
    this.dependencies = homeSetupDependencies;
  }

  @Override
  public void accept(Object obj) {
    // The cast assumes only Throwable values arrive, as in an error callback.
    Throwable throwable = (Throwable) obj;
    BaseAnalyticsEvents baseAnalyticsEvents =
        this.dependencies.homeSetupAnalyticsManager;
    baseAnalyticsEvents.sendEvent(
        baseAnalyticsEvents.buildErrorEvent2(
            throwable,
            "updateOnboardingStatus",
            "Error in updating onboarding completion status"));
  }
}
