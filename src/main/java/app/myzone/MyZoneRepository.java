/*
 * Holds the network service used to fetch My Zone store offers. Callers read its
 * orchestratorApiService field directly, and the constructor rejects a null service.
 */
package app.myzone;

import app.network.DriverApi2;

import kotlin.jvm.internal.Intrinsics;

public final class MyZoneRepository {
    public final DriverApi2 orchestratorApiService;

    public MyZoneRepository(DriverApi2 driverApi) {
        Intrinsics.checkNotNullParameter(driverApi, "orchestratorApiService");
        this.orchestratorApiService = driverApi;
    }
}
