/*
 * Holds the API service, driver use case and analytics shared by the onboarding mappers and
 * consumers, which read these public fields directly. The constructor rejects a null for any of
 * the three through Kotlin's parameter checks.
 */
package app.taas.onboarding;

import app.analytics.events.TaasAnalytics;
import app.driver.DriverUseCase;
import app.network.DriverApi;

import kotlin.jvm.internal.Intrinsics;

public final class TaasOnboardingInteractor {
    public final DriverApi apiService;
    public final TaasAnalytics analyticsManager;
    public final DriverUseCase driverUseCase;

    public TaasOnboardingInteractor(DriverApi driverApi, DriverUseCase driverUseCase, TaasAnalytics taasAnalytics) {
        Intrinsics.checkNotNullParameter(driverApi, "apiService");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(taasAnalytics, "taasAnalyticsManager");
        this.apiService = driverApi;
        this.driverUseCase = driverUseCase;
        this.analyticsManager = taasAnalytics;
    }
}
