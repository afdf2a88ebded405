package app.onboarding.setup;

import app.mobile.core.network.OrchestratorApiService;

/**
 * Exposes only the orchestrator API, which OnboardingStatusMapper calls.
 */
public final class HomeSetupRepository {
  public final OrchestratorApiService orchestratorApi;

  public HomeSetupRepository(OrchestratorApiService orchestratorApiService) {
    this.orchestratorApi = orchestratorApiService;
  }
}
