/*
 * Supplies a new DriverAnalytics on every get() call, built from five injected javax.inject
 * Providers for the tracker, driver preferences, device preferences, network status and resources.
 * The constructor only stores the providers, and each one's get() is called once per factory
 * get(). Dependencies are therefore resolved lazily and again for every instance produced.
 */
package app.analytics.events;

import android.content.res.Resources;

import javax.inject.Provider;

import app.support.NetworkStatus;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import anivia.tracker.core.AniviaTracker;

public final class FraudEventTrackerFactory implements Provider {

    public final Provider<AniviaTracker> aniviaTrackerProvider;
    public final Provider<DriverPreferences> driverRepositoryProvider;
    public final Provider<DevicePreferences> deviceRepositoryProvider;
    public final Provider<NetworkStatus> networkUtilsProvider;
    public final Provider<Resources> resourcesProvider;

    /**
     * Keeps the providers without calling them, so nothing is resolved while the factory is being
     * built.
     */
    public FraudEventTrackerFactory(
            Provider<AniviaTracker> trackerProvider,
            Provider<DriverPreferences> driverRepoProvider,
            Provider<DevicePreferences> deviceRepoProvider,
            Provider<NetworkStatus> networkUtilsProvider,
            Provider<Resources> resourcesProvider) {
        this.aniviaTrackerProvider = trackerProvider;
        this.driverRepositoryProvider = driverRepoProvider;
        this.deviceRepositoryProvider = deviceRepoProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Because the raw Provider type is implemented, callers receive Object and must cast it to
     * DriverAnalytics.
     */
    @Override
    public Object get() {
        return new DriverAnalytics(aniviaTrackerProvider.get(),
                driverRepositoryProvider.get(),
                deviceRepositoryProvider.get(),
                networkUtilsProvider.get(),
                resourcesProvider.get());
    }
}
