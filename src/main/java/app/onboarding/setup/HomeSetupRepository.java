package app.onboarding.setup;

import app.network.OrchestratorApi;

/**
 * Exposes only the orchestrator API, which OnboardingStatusMapper calls.
 */
public final class HomeSetupRepository {
  public final OrchestratorApi orchestratorApi;

  public HomeSetupRepository(OrchestratorApi orchestratorApiService) {
    this.orchestratorApi = orchestratorApiService;
  }
}
