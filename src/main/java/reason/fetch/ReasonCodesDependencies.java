/*
 * Bundles the API service and the driver use case, each checked for null at construction, into
 * public final fields that callers read directly.
 */
package reason.fetch;

import app.driver.DriverUseCase;
import app.network.DriverApi;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonCodesDependencies {

    public final DriverApi apiService;

    public final DriverUseCase driverUseCase;

    public ReasonCodesDependencies(DriverApi driverApi, DriverUseCase driverUseCase) {
        Intrinsics.checkNotNullParameter(driverApi, "apiService");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        this.apiService = driverApi;
        this.driverUseCase = driverUseCase;
    }
}
