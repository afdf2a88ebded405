/*
 * Bundles the collaborators that the onboarding setup callbacks share. OnboardingSetupAction
 * writes the current screen through settingsRepository, and OnboardingStatusMapper calls the API
 * through homeSetupRepository. The status error consumer and the update action send events through
 * homeSetupAnalyticsManager.
 */
package app.onboarding.setup;

import app.analytics.events.ActionTracker;
import app.driver.DriverUseCase;
import app.prefs.AppStatePreferences;

public final class HomeSetupDependencies {
  public final DriverUseCase driverUseCase;
  public final AppStatePreferences settingsRepository;
  public final HomeSetupRepository homeSetupRepository;
  public final ActionTracker homeSetupAnalyticsManager;

  public HomeSetupDependencies(DriverUseCase driverUseCase,
      AppStatePreferences settingsRepository,
      HomeSetupRepository homeSetupRepository,
      ActionTracker homeSetupAnalyticsManager) {
    this.driverUseCase = driverUseCase;
    this.settingsRepository = settingsRepository;
    this.homeSetupRepository = homeSetupRepository;
    this.homeSetupAnalyticsManager = homeSetupAnalyticsManager;
  }
}
