/*
 * Gathers the API service, driver use case and analytics that the opt-in mappers and consumers
 * read through its public fields. fetchDriver lets a stream reload the driver by clearing the
 * cache first. Null arguments are rejected at construction.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.Driver;

import app.analytics.events.TaasAnalytics;
import app.driver.DriverUseCase;
import app.network.DriverApi;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerOptInInteractor {
    public final DriverApi apiService;
    public final DriverUseCase driverUseCase;
    public final TaasAnalytics taasAnalyticsManager;

    public PartnerOptInInteractor(DriverApi driverApi, DriverUseCase driverUseCase, TaasAnalytics taasAnalytics) {
        Intrinsics.checkNotNullParameter(driverApi, "apiService");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(taasAnalytics, "taasAnalyticsManager");
        this.apiService = driverApi;
        this.driverUseCase = driverUseCase;
        this.taasAnalyticsManager = taasAnalytics;
    }

    public final Single<Driver> fetchDriver() {
        return this.driverUseCase.cleanCacheAndFetchDriver();
    }
}
