/*
 * Supplies an analytics tracker to dependency injection. The constructor only stores five
 * javax.inject providers. Each get() call pulls one instance from every provider and passes them
 * to a new InAppMessageTracker. Nothing is cached, so every call yields a fresh tracker; whether
 * the dependencies behind it are shared is up to the providers.
 */
package app.analytics.events;

import android.content.res.Resources;

import javax.inject.Provider;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

public final class OfferEventLoggerFactory implements Provider {
    
    /**
     * These are held as providers rather than resolved objects, so no dependency is created until
     * get() runs.
     */
    public final javax.inject.Provider<AniviaTracker> aniviaTrackerProvider;
    public final javax.inject.Provider<DriverPreferences> driverRepositoryProvider;
    public final javax.inject.Provider<DevicePreferences> deviceRepositoryProvider;
    public final javax.inject.Provider<NetworkStatus> networkUtilsProvider;
    public final javax.inject.Provider<Resources> resourcesProvider;

    public OfferEventLoggerFactory(javax.inject.Provider<AniviaTracker> aniviaTrackerProvider,
                                    javax.inject.Provider<DriverPreferences> driverRepositoryProvider,
                                    javax.inject.Provider<DevicePreferences> deviceRepositoryProvider,
                                    javax.inject.Provider<NetworkStatus> networkUtilsProvider,
                                    javax.inject.Provider<Resources> resourcesProvider) {
        this.aniviaTrackerProvider = aniviaTrackerProvider;
        this.driverRepositoryProvider = driverRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        // The arguments are passed in the order the provider fields are declared. Because the raw
        // Provider type is implemented, the declared return type is Object, so callers going
        // through this interface do not see the concrete tracker type.
        return new InAppMessageTracker(aniviaTrackerProvider.get(),
                driverRepositoryProvider.get(),
                deviceRepositoryProvider.get(),
                networkUtilsProvider.get(),
                resourcesProvider.get());
    }
}
