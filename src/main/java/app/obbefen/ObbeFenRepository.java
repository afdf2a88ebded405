package app.obbefen;

import app.driver.DriverUseCase;
import app.network.DriverApi2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Manage communications between backend and presentation layer for Driver and its slots.
 *
 * @property orchestratorApiService endpoints to access backend
 * @property driverUseCase Driver's data producer
 */
public final class ObbeFenRepository {

    public final DriverUseCase driverUseCase;

    /**
     * The mapping functions in this package read this directly to build their backend requests; it
     * is set once in the constructor.
     */
    public final DriverApi2 orchestratorApi;

    public ObbeFenRepository(DriverApi2 driverApi2, DriverUseCase driverUseCase) {
        Intrinsics.checkNotNullParameter(driverApi2, "orchestratorApiService");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        this.orchestratorApi = driverApi2;
        this.driverUseCase = driverUseCase;
    }
}
