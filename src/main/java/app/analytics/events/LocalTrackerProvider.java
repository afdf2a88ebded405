/*
 * Builds TripEventMapper instances for dependency injection from five held dependency providers,
 * one per constructor argument.
 */
package app.analytics.events;

import android.content.res.Resources;

import javax.inject.Provider;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

public final class LocalTrackerProvider implements Provider {
    public final Provider<AniviaTracker> trackerProvider;
    public final Provider<DriverPreferences> driverRepositoryProvider;
    public final Provider<DevicePreferences> deviceRepositoryProvider;
    public final Provider<NetworkStatus> networkUtilsProvider;
    public final Provider<Resources> resourcesProvider;

    public LocalTrackerProvider(Provider<AniviaTracker> provider, Provider<DriverPreferences> provider2, Provider<DevicePreferences> provider3, Provider<NetworkStatus> provider4, Provider<Resources> provider5) {
        this.trackerProvider = provider;
        this.driverRepositoryProvider = provider2;
        this.deviceRepositoryProvider = provider3;
        this.networkUtilsProvider = provider4;
        this.resourcesProvider = provider5;
    }

    @Override
    public Object get() {
        // Each call reads all five providers again and returns a new TripEventMapper typed as
        // Object, so callers must cast the result.
        return new TripEventMapper(this.trackerProvider.get(), this.driverRepositoryProvider.get(), this.deviceRepositoryProvider.get(), this.networkUtilsProvider.get(), this.resourcesProvider.get());
    }
}
