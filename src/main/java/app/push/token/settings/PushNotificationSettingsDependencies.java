package app.push.token.settings;

import app.network.DriverApi;
import app.network.OrchestratorApi;

/**
 * Holds both network services, each fixed at construction; no other state is kept.
 */
public final class PushNotificationSettingsDependencies {
    public final DriverApi apiService;
    public final OrchestratorApi orchestratorService;

    public PushNotificationSettingsDependencies(DriverApi apiService, OrchestratorApi orchestratorService) {
        this.apiService = apiService;
        this.orchestratorService = orchestratorService;
    }
}
