/*
 * Holds the two API clients, DriverApi and DriverApi2, for push notification settings;
 * PushNotificationDependencies carries it as its remote data.
 */
package app.push.token.settings;

import app.network.DriverApi;
import app.network.DriverApi2;

public final class PushNotificationSettingsDependencies {
    public final DriverApi apiService;
    public final DriverApi2 orchestratorService;

    public PushNotificationSettingsDependencies(DriverApi apiService, DriverApi2 orchestratorService) {
        this.apiService = apiService;
        this.orchestratorService = orchestratorService;
    }
}
