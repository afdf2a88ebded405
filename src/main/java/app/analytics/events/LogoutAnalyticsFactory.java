/*
 * Injection provider for LogoutAnalytics that holds one provider per constructor dependency and,
 * on each get(), resolves all five in turn and builds a new LogoutAnalytics from them.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

import javax.inject.Provider;

public final class LogoutAnalyticsFactory implements Provider<LogoutAnalytics> {
    public final Provider<DevicePreferences> deviceRepositoryProvider;
    public final Provider<DriverPreferences> driverRepositoryProvider;
    public final Provider<NetworkStatus> networkUtilsProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<AniviaTracker> trackerProvider;

    /**
     * Parameters are assigned positionally, so provider order must follow tracker, driver
     * preferences, device preferences, network status, resources.
     */
    public LogoutAnalyticsFactory(Provider<AniviaTracker> provider, Provider<DriverPreferences> provider2, Provider<DevicePreferences> provider3, Provider<NetworkStatus> provider4, Provider<Resources> provider5) {
        this.trackerProvider = provider;
        this.driverRepositoryProvider = provider2;
        this.deviceRepositoryProvider = provider3;
        this.networkUtilsProvider = provider4;
        this.resourcesProvider = provider5;
    }

    /**
     * Returns a new object per call, since nothing is cached in this factory.
     */
    @Override
    public LogoutAnalytics get() {
        AniviaTracker aniviaTracker = this.trackerProvider.get();
        DriverPreferences driverPreferences = this.driverRepositoryProvider.get();
        DevicePreferences devicePreferences = this.deviceRepositoryProvider.get();
        NetworkStatus networkStatus = this.networkUtilsProvider.get();
        Resources resources = this.resourcesProvider.get();
        return new LogoutAnalytics(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
    }
}
