package q.a.a.b.coldchain.remote;

import app.network.OrchestratorApi;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the orchestrator API, which ColdChainExpiryCallable calls directly through
 * apiService.
 */
public final class ColdChainExpiryRemoteStore {

    public final OrchestratorApi apiService;

    /**
     * This class used as the API service to interact with the remote domain layer.
     *
     * @param orchestratorApiService driver orchestrator Api Service
     */
    public ColdChainExpiryRemoteStore(final OrchestratorApi orchestratorApiService) {
        super();
        Intrinsics.checkNotNullParameter(orchestratorApiService, "orchestratorApiService");
        this.apiService = orchestratorApiService;
    }

}
