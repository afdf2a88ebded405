/*
 * Holds the driver API service that the referral fetch and submit mappers call directly. The
 * constructor rejects a null service.
 */
package app.referral;

import app.network.DriverApi2;

public final class ReferralApiClient {
    public final DriverApi2 orchestratorApiService;

    public ReferralApiClient(DriverApi2 driverApi2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driverApi2, "orchestratorApiService");
        this.orchestratorApiService = driverApi2;
    }
}
