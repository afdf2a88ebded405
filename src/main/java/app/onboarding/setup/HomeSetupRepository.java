/*
 * Exposes the orchestrator API; OnboardingStatusMapper calls updateDriver on it directly.
 */
package app.onboarding.setup;

import app.network.DriverApi2;

public final class HomeSetupRepository {
  public final DriverApi2 orchestratorApi;

  public HomeSetupRepository(DriverApi2 orchestratorApiService) {
    this.orchestratorApi = orchestratorApiService;
  }
}
