/*
 * Supplies a SimpleTracker to dependency injection. The five javax.inject providers are stored in
 * the constructor and are resolved only inside get(), which builds a new tracker from one instance
 * of each. Because nothing is kept between calls, two get() calls return two separate trackers
 * that may still share dependencies, depending on how the providers are scoped.
 */
package app.analytics.events;

import android.content.res.Resources;

import javax.inject.Provider;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

public final class OperationEventLoggerFactory implements Provider {
    
    /**
     * Keeping providers instead of instances defers creating the tracker's dependencies until
     * get() is called.
     */
    public final javax.inject.Provider<AniviaTracker> aniviaTrackerProvider;
    public final javax.inject.Provider<DriverPreferences> driverRepositoryProvider;
    public final javax.inject.Provider<DevicePreferences> deviceRepositoryProvider;
    public final javax.inject.Provider<NetworkStatus> networkUtilsProvider;
    public final javax.inject.Provider<Resources> resourcesProvider;

    public OperationEventLoggerFactory(javax.inject.Provider<AniviaTracker> aniviaTrackerProvider,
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
        // The dependencies are passed in field order. The raw Provider type gives get() an Object
        // return type, so the concrete tracker type is hidden behind this interface.
        return new SimpleTracker(aniviaTrackerProvider.get(),
                driverRepositoryProvider.get(),
                deviceRepositoryProvider.get(),
                networkUtilsProvider.get(),
                resourcesProvider.get());
    }
}
