/*
 * Sends the success analytics event for the onboarding status update. The event is keyed
 * updateOnboardingStatus with the value success, plus a status entry that holds the lowercase name
 * of COMPLETED.
 */
package app.onboarding.setup;

import com.miroro.sparkdriver.data.model.version.AppOnBoardingStatus;

import app.analytics.events.BaseAnalyticsEvents;
import anivia.tracker.core.AnalyticsEvent;

public final class OnboardingStatusUpdateAction implements io.reactivex.functions.Action {
  public final HomeSetupDependencies dependencies;

  public OnboardingStatusUpdateAction(HomeSetupDependencies homeSetupDependencies) {
    this.dependencies = homeSetupDependencies;
  }

  @Override
  public final void run() {
    BaseAnalyticsEvents baseAnalyticsEvents = this.dependencies.homeSetupAnalyticsManager;
    String lowercaseName = AppOnBoardingStatus.COMPLETED.getLowercaseName();
    AnalyticsEvent buildResponseSuccess = baseAnalyticsEvents.buildEvent2("updateOnboardingStatus", "success");
    // The status value is added before sendEvent, so it is part of the event that is sent.
    buildResponseSuccess.putValue("status", lowercaseName);
    baseAnalyticsEvents.sendEvent(buildResponseSuccess);
  }
}
