/*
 * Supplies DatabaseErrorTracker instances for dependency injection. It holds one provider per
 * constructor dependency and, on each get call, pulls a current value from every provider and
 * passes them to create.
 */
package app.analytics.events;

import android.content.res.Resources;

import javax.inject.Provider;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AniviaTracker;

public final class DatabaseErrorTrackerProvider implements Provider {
    public final Provider<AniviaTracker> trackerProvider;
    public final Provider<DriverPreferences> driverRepositoryProvider;
    public final Provider<DevicePreferences> deviceRepositoryProvider;
    public final Provider<NetworkStatus> networkUtilsProvider;
    public final Provider<Resources> resourcesProvider;

    public DatabaseErrorTrackerProvider(Provider<AniviaTracker> provider, Provider<DriverPreferences> provider2, Provider<DevicePreferences> provider3, Provider<NetworkStatus> provider4, Provider<Resources> provider5) {
        this.trackerProvider = provider;
        this.driverRepositoryProvider = provider2;
        this.deviceRepositoryProvider = provider3;
        this.networkUtilsProvider = provider4;
        this.resourcesProvider = provider5;
    }

    /**
     * Declared on the raw Provider type, so the result is returned as Object and callers need a
     * cast; each call constructs a separate tracker.
     */
    @Override
    public Object get() {
        return create(this.trackerProvider.get(), this.driverRepositoryProvider.get(), this.deviceRepositoryProvider.get(), this.networkUtilsProvider.get(), this.resourcesProvider.get());
    }

    /**
     * Static, so a tracker can also be built from ready values without going through any provider.
     */
    public static DatabaseErrorTracker create(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        return new DatabaseErrorTracker(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
    }
}
