package q.a.a.b.coldchain.remote;

import app.network.DriverApi2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the orchestrator API, which ColdChainExpiryCallable calls directly through
 * apiService.
 */
public final class ColdChainExpiryRemoteStore {

    public final DriverApi2 apiService;

    /**
     * This class used as the API service to interact with the remote domain layer.
     *
     * @param orchestratorApiService driver orchestrator Api Service
     */
    public ColdChainExpiryRemoteStore(final DriverApi2 orchestratorApiService) {
        super();
        Intrinsics.checkNotNullParameter(orchestratorApiService, "orchestratorApiService");
        this.apiService = orchestratorApiService;
    }

}
