package app.taas.earnings;

import app.analytics.events.TaasAnalytics;
import app.driver.DriverUseCase;
import app.network.DriverApi;

/**
 * EarningsInteractor holds the API service, the driver use case
 * and the TAAS analytics manager used to load the earnings
 * shown in TaasEarningsFragment.
 */
public final class EarningsInteractor {
    /**
     * Fetches total earnings by the driver user id.
     */
    public final DriverApi apiService;

    /**
     * Supplies the driver whose earnings are requested.
     */
    public final DriverUseCase driverUseCase;

    /**
     * Used by the success and error consumers for load analytics.
     */
    public final TaasAnalytics taasAnalyticsManager;

    public EarningsInteractor(DriverApi apiService,
                              DriverUseCase driverUseCase,
                              TaasAnalytics taasAnalyticsManager) {
        this.apiService = apiService;
        this.driverUseCase = driverUseCase;
        this.taasAnalyticsManager = taasAnalyticsManager;
    }
}
