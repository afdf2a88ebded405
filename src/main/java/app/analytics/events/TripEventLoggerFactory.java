/*
 * Supplies TripEventLogger instances to dependency injection. The constructor stores five
 * javax.inject providers, and each get() call resolves one instance from each provider and builds
 * a new TripEventLogger from them. No instance is kept between calls, so every get() returns a
 * separate logger; whether the dependencies behind it are shared is decided by the providers.
 */
package app.analytics.events;

import android.content.res.Resources;

import javax.inject.Provider;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

public final class TripEventLoggerFactory implements Provider {
    
    /**
     * Held as providers so that preferences, network status and resources are resolved only when a
     * logger is requested.
     */
    public final javax.inject.Provider<AniviaTracker> aniviaTrackerProvider;
    public final javax.inject.Provider<DriverPreferences> driverRepositoryProvider;
    public final javax.inject.Provider<DevicePreferences> deviceRepositoryProvider;
    public final javax.inject.Provider<NetworkStatus> networkUtilsProvider;
    public final javax.inject.Provider<Resources> resourcesProvider;

    public TripEventLoggerFactory(javax.inject.Provider<AniviaTracker> aniviaTrackerProvider,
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
        // Arguments follow the TripEventLogger constructor order: tracker, driver preferences,
        // device preferences, network status, resources. The raw Provider type hides that concrete
        // type behind an Object return.
        return new TripEventLogger(aniviaTrackerProvider.get(),
                driverRepositoryProvider.get(),
                deviceRepositoryProvider.get(),
                networkUtilsProvider.get(),
                resourcesProvider.get());
    }
}
